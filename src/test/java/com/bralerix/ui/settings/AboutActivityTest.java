/*
 * Drives AboutActivity under Robolectric and checks its texts, analytics events, the intents each
 * row starts, the ten-tap copy of device info to the clipboard and the developer row. Started
 * intents are read from the application's shadow, and analytics from log messages under the
 * Analytics tag.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.bralerix.ui.DeveloperOptionsActivity;
import com.ikeyboard.theme.chat.messenger.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
    }

    /**
     * Only messages under the Analytics tag count, matched by their start.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith(event));
    }

    /**
     * Read from the application, not the activity, and removed from the queue, so each call
     * returns the next start or null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void tap(AboutActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Null when nothing has been copied; otherwise the text of the first item of the primary clip.
     */
    private CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    @Test
    public void opensWithVersionTextsAndShowEvent() {
        AboutActivity activity = start();
        assertEquals("Keyboard Theme Version", ((TextView) activity.findViewById(R.id.version_text_tv)).getText().toString());
        assertEquals("9.3.2_0115(1)", ((TextView) activity.findViewById(R.id.version_num_tv)).getText().toString());
        assertTrue(logged("about show"));
    }

    @Test
    public void rateAndUpdateRowsOpenTheStorePage() {
        AboutActivity activity = start();
        // At this point nothing resolves a market: intent, and the rating row's intent carries the
        // https store page.
        tap(activity, R.id.about_rating_btn, 1);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), nextStarted().getDataString());
        assertTrue(logged("about mark_comment"));

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "Store";
        // Once a resolver is registered for the market: intent, tapping update must start that
        // very URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(activity, R.id.about_update_btn, 1);
        assertEquals(market.getData(), nextStarted().getData());
        assertTrue(logged("about update"));
    }

    @Test
    public void tenQuickTapsCopyTheDeviceInfo() {
        // The copy only happens while the device-info tag is loggable at ERROR, as the ASSERT test
        // below shows.
        ShadowLog.setLoggable("KikaTech", Log.ERROR);
        AboutActivity activity = start();
        tap(activity, R.id.about_version_btn, 10);
        String info = clipboard().toString();
        assertTrue(info.startsWith("PackageName = com.ikeyboard.theme.chat.messenger\nDeviceUID = "));
        assertTrue(info.contains("Version = 9.3.2_0115\n"));
        // After the copy the counter is reset to DEFAULT_CLICK_COUNT.
        assertEquals(AboutActivity.DEFAULT_CLICK_COUNT, activity.clickCount);
    }

    @Test
    public void aPauseOverHalfASecondRestartsTheCount() {
        ShadowLog.setLoggable("KikaTech", Log.ERROR);
        AboutActivity activity = start();
        tap(activity, R.id.about_version_btn, 9);
        // A 501ms gap, just past half a second, clears the count; the following tap then counts as
        // a first one and nothing is copied.
        ShadowLooper.idleMainLooper(501, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.clickCount);
        tap(activity, R.id.about_version_btn, 1);
        assertNull(clipboard());
    }

    @Test
    public void tagNotLoggableLeavesTheClipboardAlone() {
        ShadowLog.setLoggable("KikaTech", Log.ASSERT);
        AboutActivity activity = start();
        tap(activity, R.id.about_version_btn, 10);
        assertNull(clipboard());
        // With the tag set to ASSERT, ten taps copy nothing and leave the count at zero.
        assertEquals(0, activity.clickCount);
    }

    @Test
    public void privacyRowOpensThePolicyLink() {
        AboutActivity activity = start();
        tap(activity, R.id.ll_privacy, 1);
        Intent intent = nextStarted();
        assertEquals("https://privacy-policy.example/privacy-policy-en.html", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void privacyRowWithNoAppDoesNotCrash() {
        // checkActivities makes startActivity throw when nothing resolves, as with the policy link
        // here; the activity must survive that and keep running.
        shadowOf(app).checkActivities(true);
        AboutActivity activity = start();
        tap(activity, R.id.ll_privacy, 1);
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void developerRowOnlyWithThePreference() {
        ViewGroup container = start().container;
        // Four rows by default; setting pref_developer_options adds a fifth, at index 4, that
        // opens DeveloperOptionsActivity.
        assertEquals(4, container.getChildCount());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_developer_options", true).commit();
        AboutActivity activity = start();
        View row = activity.container.getChildAt(4);
        assertEquals("Developer Options", ((TextView) row).getText().toString());
        row.performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void toolbarBackCloses() {
        AboutActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        // The toolbar's navigation button is an ImageButton child, so each ImageButton among its
        // children is tapped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}

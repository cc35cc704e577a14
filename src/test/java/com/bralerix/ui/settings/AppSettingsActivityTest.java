/*
 * Drives the settings menu screen under Robolectric and checks which screen or system intent each
 * row starts and which analytics event it logs. Each test first calls start or startScreen, which
 * fill the activity field that rows, tap and the toolbar test then read. Keyboard readiness is
 * faked in two parts: the default input method setting, and the enabled list of the shadow input
 * method manager. Tests differ in which of the two they set. Events are read back from
 * Robolectric's log under the tag "Analytics".
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import language.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * rows() only sees attached children, and RecyclerView attaches only the rows that fit on screen;
 * the 800dp height leaves room for all seven rows the first test expects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppSettingsActivityTest {
    private AppSettingsActivity activity;

    /**
     * With keyboardSetUp true, the app's own ".Ime" is both selected as default and enabled. With
     * false, neither is set, and the dictionary, languages and settings rows then send the user to
     * keyboard setup instead.
     */
    private AppSettingsActivity start(boolean keyboardSetUp) {
        if (keyboardSetUp) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD, RuntimeEnvironment.getApplication().getPackageName() + "/.Ime");
            enableKeyboard();
        }
        return startScreen();
    }

    /**
     * Only enables the keyboard and leaves the default input method unset.
     * settingsRowToastsWhenSetupIsNotReady calls it alone to get a keyboard that is enabled but
     * not selected.
     */
    private static void enableKeyboard() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(pkg, ".Ime", "Ime", null)));
    }

    private AppSettingsActivity startScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class);
        // setup() runs create, start, resume and the first layout, so the row views exist before
        // rows() reads them.
        return activity = Robolectric.buildActivity(AppSettingsActivity.class, intent).setup().get();
    }

    /**
     * Each child is cast to TextView, so every row's root view must be a TextView; the list keeps
     * on-screen order.
     */
    private List<TextView> rows() {
        RecyclerView list = activity.findViewById(com.ikeyboard.theme.chat.messenger.R.id.recycler_list1);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Clicks every row whose text equals title exactly, then returns the next intent the activity
     * started, or null if nothing was started. getNextStartedActivity removes what it returns, so
     * successive taps in one test each see only their own intent.
     */
    private Intent tap(String title) {
        for (TextView row : rows()) {
            if (row.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        // Returns null when nothing was logged, so a test can assert that a tap recorded no event.
        // Otherwise it returns the most recent message, such as app_menu language {type=item}.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void showsOneTitledRowPerType() {
        start(true);
        List<String> titles = new ArrayList<>();
        for (TextView row : rows()) {
            titles.add(row.getText().toString());
        }
        assertEquals(List.of("Personal dictionary", "Languages", "Settings", "Feedback", "Help", "About", "Share"), titles);
    }

    @Test
    public void dictionaryRowOpensUserDictionarySettings() {
        start(true);
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", tap("Personal dictionary").getAction());
        assertEquals("app_menu personal_dictionary {type=item}", lastEvent());
    }

    @Test
    public void languagesRowOpensLanguageChooser() {
        start(true);
        Intent next = tap("Languages");
        assertEquals(LanguageChooserActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared as one int, so adding or dropping any flag on this intent fails
        // the test.
        assertEquals(337641472, next.getFlags());
        assertEquals("app_menu language {type=item}", lastEvent());
    }

    @Test
    public void noCurrentLanguageOpensNothing() {
        start(true);
        // LanguageManager.instance is shared by all tests. Clearing current makes the Languages
        // row start nothing and log nothing, and the finally block restores the default locale so
        // later tests still have a current language.
        LanguageManager.instance.current = null;
        try {
            assertNull(tap("Languages"));
            assertNull(lastEvent());
        } finally {
            LanguageManager.instance.current = java.util.Locale.getDefault();
        }
    }

    @Test
    public void settingsRowOpensSettings() {
        start(true);
        assertEquals(SettingsActivity.class.getName(), tap("Settings").getComponent().getClassName());
        assertEquals("app_menu settings {type=item}", lastEvent());
    }

    @Test
    public void settingsRowToastsWhenSetupIsNotReady() {
        enableKeyboard();
        startScreen();
        // The keyboard is enabled but not selected here, so the row starts no screen and shows the
        // load-failed toast, yet still logs its event.
        assertNull(tap("Settings"));
        assertEquals(activity.getString(com.ikeyboard.theme.chat.messenger.R.string.setting_load_failed),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("app_menu settings {type=item}", lastEvent());
    }

    @Test
    public void setupRowsOpenKeyboardSetupFirst() {
        start(false);
        // Without keyboard setup, each of the three rows starts SetupKeyboardActivity with an
        // "extra_bundle" whose source is "settings", and none of them logs an event.
        for (String title : List.of("Personal dictionary", "Languages", "Settings")) {
            Intent next = tap(title);
            assertEquals(SetupKeyboardActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("settings", next.getBundleExtra("extra_bundle").getString("source"));
        }
        assertNull(lastEvent());
    }

    @Test
    public void feedbackRowWritesMail() {
        start(true);
        Intent next = tap("Feedback");
        assertEquals(Intent.ACTION_SENDTO, next.getAction());
        assertEquals("mailto:" + activity.getString(com.ikeyboard.theme.chat.messenger.R.string.email), next.getDataString());
        assertEquals("Feedback", next.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("app_menu feedback {type=item}", lastEvent());
    }

    @Test
    public void feedbackWithoutMailAppDoesNotCrash() {
        start(true);
        // checkActivities(true) makes the shadow application refuse intents that no installed
        // activity handles, and nothing handles the mail intent here. The test expects no started
        // intent and no event.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap("Feedback"));
        assertNull(lastEvent());
    }

    @Test
    public void helpRowOpensFaqPage() {
        start(true);
        Intent next = tap("Help");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Help", next.getStringExtra("title"));
        // Only the end of the URL is checked: the version, the device maker from
        // Build.MANUFACTURER, and type=faq.
        assertTrue(next.getStringExtra("url").endsWith("&version=1&phone=" + android.os.Build.MANUFACTURER + "&type=faq"));
        assertEquals("app_menu help {type=item}", lastEvent());
    }

    @Test
    public void aboutRowOpensAbout() {
        start(true);
        assertEquals(AboutActivity.class.getName(), tap("About").getComponent().getClassName());
        assertEquals("app_menu about {type=item}", lastEvent());
    }

    @Test
    public void shareRowOffersShareText() {
        start(true);
        Intent next = tap("Share");
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        // The share intent is wrapped in a chooser and travels in the chooser's EXTRA_INTENT.
        Intent share = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try Keyboard Theme"));
        assertEquals("app_menu share {type=item}", lastEvent());
    }

    @Test
    public void toolbarBackCloses() {
        start(true);
        ViewGroup toolbar = activity.findViewById(com.ikeyboard.theme.chat.messenger.R.id.tool_bar);
        // The navigation button is found as an ImageButton child of the toolbar; clicking it must
        // finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the second-style theme detail screen against a local ThemeServer that serves files from
 * stubs/server/data, so loading, retry and pack downloads run over real HTTP. Before each test the
 * server starts on a free port and AppConfig.baseUrl points at it. After each test the activity is
 * torn down, the server stopped and the shared reward flag reset. open() builds the activity and
 * blocks in await() until the view model reports loading false. runDownload() then plays the
 * download service the screen started and waits until the action button shows again.
 */
package com.bralerix.ui.themes.detail.style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.PackThemeManager;

import com.bralerix.data.model.NativeAdItem;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.chat.messenger.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ThemeServer;

import sh.AdManager;
import sh.InstallManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailStyle2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ThemeServer server;
    /**
     * Set by open(). stopAll tears down only the last activity it holds, so a test that opens two
     * pages must destroy the first itself. Every test must call open() or openKey(), since stopAll
     * uses this field without a check.
     */
    private ActivityController<ThemeDetailStyle2Activity> controller;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server pick a free port, which is why the base URL is read back from the
        // server rather than fixed.
        server = new ThemeServer(0, new File("stubs/server/data"));
        AppConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopAll() {
        controller.pause().stop().destroy();
        server.stop();
        // rewardUser lives in a singleton that outlasts the test, so it goes back to false for the
        // next one.
        InstallManager.INSTANCE.rewardUser = false;
    }

    private ThemeDetailStyle2Activity open(Intent intent) {
        controller = Robolectric.buildActivity(ThemeDetailStyle2Activity.class, intent).setup();
        // Boolean.FALSE.equals is false while loading is still null, so the wait does not end
        // before the view model has posted any value.
        await(() -> Boolean.FALSE.equals(controller.get().getThemeViewModel().loading.getValue()));
        return controller.get();
    }

    private ThemeDetailStyle2Activity openKey(String key, String pkg) {
        return open(new Intent(app, ThemeDetailStyle2Activity.class).putExtra("key", key).putExtra("package_name", pkg));
    }

    /** Runs the main looper until the condition holds: the server and the download answer on other threads. */
    private static void await(BooleanSupplier condition) {
        // Runs at most 500 rounds of idling the main looper and sleeping 10 ms, roughly five
        // seconds plus idle time. The final assertion then reports a condition that never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the download the screen asked for as Android would: the started service's command. */
    private void runDownload(ThemeDetailStyle2Activity activity) {
        // getNextStartedService returns and removes the intent; the assertion checks that the
        // screen asked for the download service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), started.getComponent().getClassName());
        // Creates the service and hands it the screen's own intent with flags 0 and start id 1, as
        // the system would after startService.
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        // The action button shows again once the download ends, both on success and on failure.
        await(() -> activity.getBinding().tvAction.getVisibility() == View.VISIBLE);
    }

    @Test
    public void themeExtraShowsItsNameAndFeedWithTheNativeAdRow() {
        // The Theme extra carries only key and package, so the name "Neon Lights" must come from
        // the server load.
        Theme theme = new Theme();
        theme.key = "neon";
        theme.pkg_name = "com.ikeyboard.theme.neon";
        ThemeDetailStyle2Activity activity = open(new Intent(app, ThemeDetailStyle2Activity.class).putExtra("key_theme", theme));
        assertEquals("Neon Lights", activity.getBinding().tvName.getText().toString());
        // Three feed rows are expected, with the native ad row third.
        assertEquals(3, activity.adapter.getItemCount());
        assertTrue(activity.adapter.items.get(2) instanceof NativeAdItem);
        assertEquals(View.GONE, activity.getBinding().statusView.getVisibility());
    }

    @Test
    public void loadErrorShowsErrorAndToastAndRetryLoads() throws IOException {
        // With the server down before the page opens, the load fails: the retry view shows and the
        // network error toast appears.
        server.stop();
        ThemeDetailStyle2Activity activity = openKey("ocean", "com.ikeyboard.theme.ocean");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusRetry).getVisibility());
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        // A new server gets a new port, so the base URL must be set again before retry is tapped.
        server = new ThemeServer(0, new File("stubs/server/data"));
        AppConfig.baseUrl = server.baseUrl();
        activity.findViewById(R.id.statusRetry).performClick();
        await(() -> "Deep Ocean".equals(activity.getBinding().tvName.getText().toString()));
        assertEquals(View.GONE, activity.getBinding().statusView.getVisibility());
    }

    @Test
    public void feedTapOpensAnotherDetailPage() {
        Item item = new Item("ocean", "com.ikeyboard.theme.ocean", "Deep Ocean");
        ThemeDetailStyle2Activity activity = open(new Intent(app, ThemeDetailStyle2Activity.class).putExtra("key_item", item));
        // Idling lets the list lay out, so the view holder at position 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBinding().recyclerList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailStyle2Activity.class.getName(), next.getComponent().getClassName());
        // Position 0 of the feed is the neon item; the new page gets it as key_item together with
        // the feed source.
        assertEquals("neon", next.<Item>getParcelableExtra("key_item").key);
        assertEquals("theme_detail_feed", next.getStringExtra("key_source"));
    }

    @Test
    public void downloadShowsProgressAndEndsDownloaded() {
        ThemeDetailStyle2Activity activity = openKey("forest", "com.ikeyboard.theme.forest");
        assertEquals(activity.getString(R.string.download), activity.getBinding().tvAction.getText().toString());
        activity.getBinding().tvAction.performClick();
        // Clicking Download shows the progress block at once, before the service has run.
        assertEquals(View.VISIBLE, activity.getBinding().flDownload.getVisibility());
        runDownload(activity);
        assertEquals("100%", activity.getBinding().tvDownloadPercent.getText().toString());
        assertEquals(activity.getString(R.string.action_apply_title), activity.getBinding().tvAction.getText().toString());
        assertEquals(activity.getString(R.string.download_theme_success_text), activity.getBinding().tvThemeStatus.getText().toString());
        // A finished download leaves the pack file where PackThemeManager looks for it.
        assertTrue(PackThemeManager.Holder.INSTANCE.getPackFile("com.ikeyboard.theme.forest").isFile());
    }

    @Test
    public void downloadFailureShowsDownloadFailed() {
        ThemeDetailStyle2Activity activity = openKey("forest", "com.ikeyboard.theme.forest");
        // Stopping the server after the page loaded keeps the download URL but makes the fetch
        // fail; the button falls back to Download.
        server.stop();
        activity.getBinding().tvAction.performClick();
        runDownload(activity);
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.download), activity.getBinding().tvAction.getText().toString());
    }

    @Test
    public void lockedThemeUnlocksThroughTheRewardAdLoadedAndStillLoading() {
        // key_for_vip marks the theme locked, so the unlock button shows in place of a direct
        // download.
        ThemeDetailStyle2Activity activity = open(new Intent(app, ThemeDetailStyle2Activity.class)
                .putExtra("key", "neon").putExtra("package_name", "com.ikeyboard.theme.neon").putExtra("key_for_vip", true));
        assertEquals(View.VISIBLE, activity.getBinding().btnUnlock.getVisibility());
        // The ad loaded on resume shows, but the user leaves it unrewarded: still locked.
        activity.getBinding().btnUnlock.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().btnUnlock.getVisibility());
        // An unrewarded ad starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
        // No ad loaded now: the page waits for one, shows it, and the reward unlocks and downloads.
        InstallManager.INSTANCE.rewardUser = true;
        activity.getBinding().btnUnlock.performClick();
        // After the reward, the loading bar is hidden, the view model is unlocked and the download
        // service has been requested; runDownload then plays it.
        assertEquals(View.GONE, activity.getBinding().loadingBar.getVisibility());
        assertTrue(activity.getThemeViewModel().unlocked);
        runDownload(activity);
        assertEquals(activity.getString(R.string.action_apply_title), activity.getBinding().tvAction.getText().toString());
    }

    @Test
    public void applyOpensTryoutWithType3AndFinishes() throws IOException {
        // An empty pack file created beforehand makes the page treat the theme as downloaded, so
        // the action button applies it instead of downloading.
        File pack = PackThemeManager.Holder.INSTANCE.getPackFile("com.ikeyboard.theme.ocean");
        pack.getParentFile().mkdirs();
        assertTrue(pack.createNewFile());
        ThemeDetailStyle2Activity activity = openKey("ocean", "com.ikeyboard.theme.ocean");
        activity.getBinding().tvAction.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), next.getComponent().getClassName());
        // The tryout screen gets type 3 and the theme package, and the detail page finishes.
        assertEquals(3, next.getIntExtra("key_tryout_type", 0));
        assertEquals("com.ikeyboard.theme.ocean", next.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentShowsTheNewTheme() {
        ThemeDetailStyle2Activity activity = openKey("neon", "com.ikeyboard.theme.neon");
        // The new intent carries only a key; the same activity reloads and shows the forest
        // theme's name.
        controller.newIntent(new Intent(app, ThemeDetailStyle2Activity.class).putExtra("key", "forest"));
        await(() -> "Forest Green".equals(activity.getBinding().tvName.getText().toString()));
    }

    @Test
    public void progressForAnotherUrlOrOutsideRangeIsIgnored() {
        ThemeDetailStyle2Activity activity = openKey("neon", "com.ikeyboard.theme.neon");
        String action = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // Three broadcasts that must change nothing: one for another URL, one with progress 140,
        // and one with no progress extra at all. The percent stays at 0%.
        broadcasts.sendBroadcast(new Intent(action).putExtra("url", "http://127.0.0.1/other.zip").putExtra("progress", 40));
        broadcasts.sendBroadcast(new Intent(action).putExtra("url", activity.getThemeViewModel().downloadUrl).putExtra("progress", 140));
        broadcasts.sendBroadcast(new Intent(action).putExtra("url", activity.getThemeViewModel().downloadUrl));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0%", activity.getBinding().tvDownloadPercent.getText().toString());
    }

    @Test
    public void destroyedPageTakesNoMoreNativeAds() {
        // Opens two pages, destroys the first, empties its feed, then loads native ads with the
        // second. The destroyed page's feed must stay empty, showing it no longer takes ad rows.
        ThemeDetailStyle2Activity gone = openKey("neon", "com.ikeyboard.theme.neon");
        ActivityController<ThemeDetailStyle2Activity> first = controller;
        openKey("forest", "com.ikeyboard.theme.forest");
        first.pause().stop().destroy();
        gone.getThemeViewModel().mutableFeedItems.setValue(new ArrayList<>());
        AdManager.INSTANCE.load(controller.get());
        assertTrue(gone.getThemeViewModel().mutableFeedItems.getValue().isEmpty());
    }

    @Test
    public void blankUrlStartsNoDownload() {
        // With the server down, the load fails and leaves no download URL. Tapping the action then
        // starts no service and shows no progress block.
        server.stop();
        ThemeDetailStyle2Activity activity = openKey("neon", "com.ikeyboard.theme.neon");
        activity.getBinding().tvAction.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(activity.getBinding().flDownload.getVisibility() == View.VISIBLE);
    }
}

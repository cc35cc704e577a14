/*
 * Drives StickerDetailActivity under Robolectric against a local ThemeServer serving a two-image
 * cats sticker pack. Each test builds an item with a chosen lock type and added flag, sets the
 * keyboard active or not, starts the activity and reads which action controls show through shown.
 * Downloads and reward ads finish asynchronously, so idleUntil alternates sleeping with running
 * the main looper until the expected state appears.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.list.Lock;
import com.bralerix.ui.list.Sticker;
import com.bralerix.ui.list.StickerConfig;
import com.bralerix.ui.list.StickerContent;
import com.bralerix.ui.list.StickerResViewItem;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.chat.messenger.R;

import adunit.UnlockRewardAd;
import databinding.ActivityStickerDetailBinding;
import server.ThemeServer;
import stickerdetail.StickerDetailViewModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailActivityTest {
    /**
     * Started once for the class from stubs/server/data and stopped after the last test, so all
     * tests share it.
     */
    private static ThemeServer server;
    private ActivityController<StickerDetailActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ThemeServer(0, new File("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Resets the reward flag so one test's rewarded ads cannot leak into the next; every test
     * calls start, so controller is set here.
     */
    @After
    public void tearDown() {
        UnlockRewardAd.INSTANCE.setRewardOnShow(false);
        controller.destroy();
    }

    /**
     * lockType null gives a sticker with no Lock; the content always lists two images under the
     * server's files/stickers/cats/ path, so the list shows two elements.
     */
    private static StickerResViewItem item(Integer lockType, boolean added) {
        String files = server.baseUrl() + "files/stickers/cats/";
        StickerContent content = new StickerContent(
                List.of(new StickerConfig(files + "1.png"), new StickerConfig(files + "2.png")));
        return new StickerResViewItem(new Sticker("cats", "Cats", files + "icon.png",
                lockType == null ? null : new Lock(lockType), content), added);
    }

    /**
     * The default input method is set either way; only the enabled list differs, being empty when
     * active is false.
     */
    private static void keyboard(boolean active) {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                active ? List.of(new InputMethodInfo(pkg, ".Ime", "Ime", null)) : List.of());
    }

    /**
     * Keyboard state is set before the activity is built so its first setup already sees it; any
     * earlier activity is destroyed first.
     */
    private ActivityStickerDetailBinding start(StickerResViewItem item, boolean keyboardActive) {
        keyboard(keyboardActive);
        if (controller != null) {
            controller.destroy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerDetailActivity.class)
                .putExtra("extra_sticker_res", item);
        controller = Robolectric.buildActivity(StickerDetailActivity.class, intent).setup();
        return controller.get().getViewBinding();
    }

    /**
     * Joins the names of the visible controls in a fixed order: download alone gives download,
     * download with progress would give downloadprogress, none gives an empty string.
     */
    private static String shown(ActivityStickerDetailBinding b) {
        return on(b.tvDownload, "download") + on(b.tvUnlock, "unlock") + on(b.tvApply, "apply")
                + on(b.pbDownloadPercent, "progress");
    }

    private static String on(View view, String name) {
        return view.getVisibility() == View.VISIBLE ? name : "";
    }

    /**
     * Polls at most 100 times, sleeping 50ms then draining the main looper, about five seconds in
     * all; sleeping lets background threads progress and idling runs what they posted. The final
     * assert fails the test if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The dialog must be added under that tag with its view created, otherwise the lookup gives
     * null or requireView throws.
     */
    private TextView dialogButton(String tag) {
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.requireView().findViewById(R.id.tvDialogAction);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start.
     */
    private String nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTitleAndElements() {
        ActivityStickerDetailBinding b = start(item(null, false), true);
        assertEquals("Cats", b.tvTitle.getText().toString());
        assertEquals(2, b.rvList.getAdapter().getItemCount());
    }

    @Test
    public void firstButtonFollowsAddedAndLock() {
        // Added wins over the lock: lock 1 added shows apply, lock 1 not added shows unlock, lock
        // 2 not added shows download.
        assertEquals("apply", shown(start(item(1, true), true)));
        assertEquals("unlock", shown(start(item(1, false), true)));
        assertEquals("download", shown(start(item(2, false), true)));
    }

    @Test
    public void downloadShowsProgressThenApply() throws Exception {
        ActivityStickerDetailBinding b = start(item(0, false), true);
        b.tvDownload.performClick();
        assertEquals("progress", shown(b));
        idleUntil(() -> shown(b).equals("apply"));
        assertEquals(100, b.pbDownloadPercent.getProgress());
        assertEquals("Apply", dialogButton("DownloadDialog").getText().toString());
        // The two images of the pack end up as two files under stickers/cats in the files
        // directory.
        File dir = new File(controller.get().getFilesDir(), "stickers/cats");
        assertEquals(2, dir.list().length);
    }

    @Test
    public void unlockThroughDialogAndRewardAd() throws Exception {
        // The first tap watches the ad without a reward, so nothing unlocks; after rewards are
        // turned on, the second tap must end with apply showing and the dialog button reading
        // Apply.
        ActivityStickerDetailBinding b = start(item(1, false), true);
        b.tvUnlock.performClick();
        TextView unlock = dialogButton("UnlockDialog");
        unlock.performClick(); // the loaded ad is watched without the reward
        assertEquals("unlock", shown(b));
        assertEquals("Unlock", unlock.getText().toString());
        UnlockRewardAd.INSTANCE.setRewardOnShow(true);
        unlock.performClick(); // the ad is loaded first, then shown and rewarded
        idleUntil(() -> shown(b).equals("apply"));
        assertEquals("Apply", unlock.getText().toString());
    }

    @Test
    public void applyOpensTryoutAndFinishes() {
        start(item(null, true), true).tvApply.performClick();
        // peek leaves the intent queued, so nextStarted below still returns this same start.
        Intent next = shadowOf(controller.get()).peekNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), nextStarted());
        assertEquals(9, next.getIntExtra("key_tryout_type", 0));
        assertEquals("sticker_detail||cats", next.getStringExtra("track_spec"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void keyboardNotSetUpOpensSetupThenTheApp() {
        // With the keyboard inactive, tapping download leaves download showing and opens setup;
        // once the keyboard is enabled, pausing and resuming moves on to the app settings screen.
        ActivityStickerDetailBinding b = start(item(null, false), false);
        b.tvDownload.performClick();
        assertEquals("download", shown(b));
        assertEquals(SetupKeyboardActivity.class.getName(), nextStarted());
        keyboard(true);
        controller.pause().resume();
        assertEquals(AppSettingsActivity.class.getName(), nextStarted());
    }

    @Test
    public void backFinishes() {
        start(item(null, false), true);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void shareOffersThePackAndCloseFinishes() {
        ActivityStickerDetailBinding b = start(item(null, false), true);
        b.ivShare.performClick();
        // The started intent wraps the share intent in EXTRA_INTENT; its text begins with the pack
        // name followed by a link.
        Intent share = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Cats http"));
        b.ivClose.performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void noLockAndNotAddedKeepsLayoutButtons() {
        // A sticker with no icon, lock or content, and not added, still shows download.
        assertEquals("download", shown(start(new StickerResViewItem(
                new Sticker("cats", "Cats", null, null, null), false), true)));
    }

    @Test
    public void nullConfigListKeepsElements() {
        ActivityStickerDetailBinding b = start(item(null, false), true);
        // Pushing a sticker whose content holds a null list changes the title but keeps the two
        // elements already listed.
        new ViewModelProvider(controller.get()).get(StickerDetailViewModel.class).getStickerItemData()
                .setValue(new Sticker("cats", "Cats 2", null, null, new StickerContent(null)));
        assertEquals("Cats 2", b.tvTitle.getText().toString());
        assertEquals(2, b.rvList.getAdapter().getItemCount());
    }
}

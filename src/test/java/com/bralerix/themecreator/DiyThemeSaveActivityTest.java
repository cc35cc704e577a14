/*
 * Drives DiyThemeSaveActivity under Robolectric with a CustomTheme extra and checks what
 * unlocking, applying, closing and going back do. Each test builds one activity through build or
 * start; unlocking goes through a rewarded ad that ThemeUnlockManager is told to grant, and
 * keyboard setup is faked through the shadow secure settings and input-method manager. Outcomes
 * are read from views, the view model, files, shared preferences, started intents and captured log
 * messages.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import adunits.ThemeUnlockManager;
import bh.ThemeRepository;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.model.ButtonEffectItem;
import com.bralerix.themecreator.model.CustomTheme;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.chat.messenger.R;
import diysave.ThemeSaveAction;
import diysave.ThemeSaveIntentFactory;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DiyThemeSaveActivity> controller;
    private DiyThemeSaveActivity activity;

    /**
     * Destroys any earlier controller first so at most one activity is alive; the theme carries
     * the given sound name and saved flag, and its 42 later shows up in the id diy_42.
     */
    private ActivityController<DiyThemeSaveActivity> build(String sound, boolean saved) {
        if (controller != null) controller.destroy();
        Intent intent = new Intent(app, DiyThemeSaveActivity.class).putExtra(ThemeSaveIntentFactory.EXTRA_CUSTOM_THEME,
                new CustomTheme(sound, new ButtonEffectItem(7, 1), 42L, saved));
        return controller = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent);
    }

    private DiyThemeSaveActivity start(String sound, boolean saved) {
        return activity = build(sound, saved).setup().get();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Turns rewards on, then idles the main looper for one simulated second so work posted within
     * it runs before the unlock button is tapped.
     */
    private void unlockWithReward() {
        ThemeUnlockManager.INSTANCE.setRewards(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getBinding().tvAdUnlock.performClick();
    }

    /**
     * Makes the app's .Ime both the default input method and the only enabled one, which the apply
     * tests rely on to count the keyboard as set up.
     */
    private void activateKeyboard() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.Ime");
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                List.of(new InputMethodInfo(app.getPackageName(), ".Ime", "Ime", null)));
    }

    /**
     * True when any captured message, under any tag, contains the text; messages from earlier
     * steps of the same test count too.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Reads the left margin when left is true, otherwise the bottom margin; the view must carry
     * MarginLayoutParams or the cast fails.
     */
    private int margin(int id, boolean left) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.findViewById(id).getLayoutParams();
        return left ? params.leftMargin : params.bottomMargin;
    }

    @Test
    public void previewShowsKeyMargins() {
        // key_w gets one key margin, key_q twice that on its left and the space key twice that at
        // its bottom; with a 3px margin they read 3, 6 and 6.
        int margin = start("click", false).getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(margin, margin(R.id.key_w, true));
        assertEquals(2 * margin, margin(R.id.key_q, true));
        assertEquals(2 * margin, margin(R.id.key_space, false));
        assertEquals(View.GONE, activity.findViewById(R.id.pvd_tryout).getVisibility());
    }

    @Test
    public void rewardedUnlockSavesThemeSetsSoundAndOffersApply() {
        start("click", false);
        unlockWithReward();
        assertTrue(activity.getViewModel().getCustomTheme().isSaved());
        assertTrue(new File(app.getFilesDir(), "custom_themes").exists());
        assertEquals("click", SoundPlayer.getInstance().getSound().name);
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("sound_enabled", false));
        assertEquals(ThemeSaveAction.APPLY, activity.getViewModel().getActionLiveData().getValue());
    }

    @Test
    public void unlockWhileAdLoadsShowsSpinner() {
        start("click", false).getBinding().tvAdUnlock.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().loadingIV.getVisibility());
        assertEquals(View.GONE, activity.getBinding().tvAdUnlock.getVisibility());
        assertTrue(logged("unlock_click"));
    }

    @Test
    public void applyBeforeSetupOpensSetupAndItsResultRetriesApply() {
        // Setup is started for a result with source diy in its extra_bundle; after activation,
        // feeding RESULT_OK back runs the apply step again.
        start("click", false).getBinding().tvDiyThemeSaveApply.performClick();
        ShadowActivity.IntentForResult setup = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.intent.getComponent().getClassName());
        assertEquals("diy", setup.intent.getBundleExtra("extra_bundle").getString("source"));
        activateKeyboard();
        shadowOf(activity).receiveResult(setup.intent, Activity.RESULT_OK, null);
        // No reward has saved the theme: nothing is applied, the click is reported.
        assertTrue(logged("apply_click"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void applyAfterSavingAppliesThemeAndOpensTryout() {
        activateKeyboard();
        start("click", false);
        unlockWithReward();
        activity.getBinding().tvDiyThemeSaveApply.performClick();
        // The theme number 42 becomes the applied id diy_42, which also travels to the try-out
        // screen as key_package_name.
        assertEquals("diy_42", ThemeRepository.Companion.instance.getCurrentTheme(app).id);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals("diy_42", tryout.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Clears earlier logs so only this start's messages count; returns whether leaving logged the
     * diy_tryout ad being shown.
     */
    private boolean leavesThroughTryoutAd(boolean saved, boolean back) {
        ShadowLog.clear();
        start("click", saved);
        if (back) activity.onBackPressed();
        else activity.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(activity.isFinishing());
        return logged("show diy_tryout");
    }

    /**
     * Covers all four pairs of saved or unsaved theme and back or close button; each must leave
     * through the try-out ad.
     */
    @Test
    public void closeAndBack() {
        assertTrue(leavesThroughTryoutAd(false, false));
        assertTrue(leavesThroughTryoutAd(false, true));
        assertTrue(leavesThroughTryoutAd(true, false));
        assertTrue(leavesThroughTryoutAd(true, true));
    }

    @Test
    public void unknownSoundTurnsSoundOff() {
        start("no-such-sound", false);
        unlockWithReward();
        assertNull(SoundPlayer.getInstance().getSound());
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("sound_enabled", true));
    }

    @Test
    public void tapBeforeAnyActionDoesNothing() {
        // create() alone stops before start and resume, and a tap at that point must not report
        // unlock_click.
        activity = build("click", false).create().get();
        activity.getBinding().tvAdUnlock.performClick();
        assertFalse(logged("unlock_click"));
    }
}

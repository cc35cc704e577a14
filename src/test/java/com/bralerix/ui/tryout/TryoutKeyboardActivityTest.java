/*
 * Checks the keyboard tryout screen: the intents its companion builds for each kind of theme, the
 * toolbar it shows for a package, and whether the theme counts as installed and becomes current.
 * It also covers activation through keyboard setup, analytics events, the rate dialog and the
 * pausing of the keyboard container. start() builds and resumes the activity, then idles the main
 * looper so posted work has run before any assertion. Theme apps are faked by installing a
 * PackageInfo into the shadow package manager. The keyboard is faked by the default input method
 * setting plus the shadow enabled list.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import bh.ThemeRepository;

import ch.ThemeSaveInfo;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.chat.messenger.R;

import dh.ThemeItem;

import eh.ThemeEntry;

import fh.DiyTheme;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import zh.TryoutKeyboardBinding;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Kotlin companion object, reached from Java through its Companion field, holds the intent
     * builders.
     */
    private final TryoutKeyboardActivity.Companion intents = TryoutKeyboardActivity.Companion;
    /**
     * The theme repository singleton; tests set and read its current theme directly.
     */
    private final ThemeRepository repository = ThemeRepository.Companion.instance;

    private ActivityController<TryoutKeyboardActivity> start(Intent intent) {
        ActivityController<TryoutKeyboardActivity> controller = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private TryoutKeyboardBinding open(Intent intent) {
        return start(intent).get().getBinding();
    }

    private void installTheme(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is the label the package manager returns for the app, and the toolbar
        // is expected to show it.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void activateKeyboard() {
        String pkg = app.getPackageName();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Selects this package's input method as default and lists it as enabled.
        // activateOpensSetupAndResultReadiesTryField needs both before it delivers the setup
        // result.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(pkg, pkg + ".Ime", "Ime", null)));
    }

    /**
     * getIntExtra falls back to 0, so a missing type shows as 0 rather than as any of the expected
     * types.
     */
    private static void assertIntent(Intent intent, int type, String pkg, String source) {
        assertEquals(TryoutKeyboardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, intent.getStringExtra("key_package_name"));
        assertEquals(source, intent.getStringExtra("key_source"));
    }

    /**
     * Joins every logged event, one per line, so contains() finds an event anywhere in the log,
     * including events from activities started earlier in the same test.
     */
    private static String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void intentBuildersPutTypeAndExtras() {
        // Each builder sets its own type: theme 1, diy 3, and createTypeIntent the type it is
        // given, with no package. createIntent chooses by the item's class. It takes the first
        // field as package for ThemeItem (4) and ThemeSaveInfo (5), and the third field for
        // ThemeEntry (1) and DiyTheme (3).
        assertIntent(intents.createThemeIntent(app, "p", "s"), 1, "p", "s");
        assertIntent(intents.createTypeIntent(app, 7, "s"), 7, null, "s");
        assertIntent(intents.createDiyIntent(app, "d", "s"), 3, "d", "s");
        assertIntent(intents.createIntent(app, "s", new ThemeItem("i", "n", "p")), 4, "i", "s");
        assertIntent(intents.createIntent(app, "s", new ThemeEntry("i", "n", "p")), 1, "p", "s");
        assertIntent(intents.createIntent(app, "s", new DiyTheme("i", "n", "p")), 3, "p", "s");
        assertIntent(intents.createIntent(app, "s", new ThemeSaveInfo("k", "n", null)), 5, "k", "s");
    }

    @Test
    public void nullThemeGivesType15() {
        // A null item maps to type 15 with an empty package; launch() builds the same intent with
        // an empty source.
        assertIntent(intents.createIntent(app, "s", null), 15, "", "s");
        assertIntent(TryoutKeyboardActivity.launch(app), 15, "", "");
    }

    @Test
    public void toolbarShowsAppNameForOwnPackage() {
        TryoutKeyboardBinding binding = open(intents.createThemeIntent(app, app.getPackageName(), ""));
        // For the app's own package, the toolbar shows the app name and a logo drawable.
        assertEquals(app.getString(R.string.app_name), binding.toolBar.getThemeName());
        assertTrue(binding.toolBar.logoView.getDrawable() != null);
    }

    @Test
    public void toolbarShowsInstalledThemeApp() {
        installTheme("com.theme.neon", "Neon");
        TryoutKeyboardBinding binding = open(intents.createThemeIntent(app, "com.theme.neon", ""));
        assertEquals("Neon", binding.toolBar.getThemeName());
        // For an installed theme app, the toolbar shows that app's label and hides the logo.
        assertEquals(View.GONE, binding.toolBar.logoView.getVisibility());
    }

    @Test
    public void toolbarShowsCurrentThemeForEmptyPackage() {
        installTheme("com.theme.neon", "Neon");
        // An empty package makes the toolbar show the repository's current theme.
        repository.setCurrentTheme(repository.findPackageTheme("com.theme.neon"));
        assertEquals("Neon", open(TryoutKeyboardActivity.launch(app)).toolBar.getThemeName());
    }

    @Test
    public void unknownPackageLeavesToolbarAsItWas() {
        TryoutKeyboardBinding binding = open(intents.createThemeIntent(app, "com.unknown", ""));
        // An unknown package changes nothing: the name stays empty and the logo stays visible.
        assertEquals("", binding.toolBar.getThemeName());
        assertEquals(View.VISIBLE, binding.toolBar.logoView.getVisibility());
    }

    @Test
    public void listShowsTimeTitle() {
        TryoutKeyboardBinding binding = open(intents.createThemeIntent(app, "", ""));
        TextView title = (TextView) binding.recyclerList.getChildAt(0);
        // The list's first child is a time title of two digits, a colon and two digits.
        assertTrue(title.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void installedThemeBecomesCurrentAndPreviews() {
        installTheme("com.theme.neon", "Neon");
        TryoutKeyboardActivity activity = start(intents.createThemeIntent(app, "com.theme.neon", "")).get();
        // An installed package sets installState true and becomes the repository's current theme,
        // and the screen shows the preview and the activate button.
        assertEquals(Boolean.TRUE, activity.getViewModel().installState.getValue());
        assertEquals("com.theme.neon", repository.getCurrentTheme(app).packageName);
        assertEquals(View.VISIBLE, activity.getBinding().flPreview.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().tvActivate.getVisibility());
    }

    @Test
    public void missingThemeIsNotInstalled() {
        TryoutKeyboardActivity activity = start(intents.createThemeIntent(app, "com.missing", "")).get();
        assertEquals(Boolean.FALSE, activity.getViewModel().installState.getValue());
        // A missing package sets installState false and leaves the app's own package as the
        // current theme.
        assertEquals(app.getPackageName(), repository.getCurrentTheme(app).packageName);
    }

    @Test
    public void activateOpensSetupAndResultReadiesTryField() {
        TryoutKeyboardActivity activity = start(intents.createThemeIntent(app, "", "")).get();
        activity.getBinding().tvActivate.performClick();
        // Activate starts keyboard setup for a result. The keyboard is made ready before the
        // result arrives, and on RESULT_OK the preview hides and the soft keyboard shows.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        activateKeyboard();
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.getBinding().flPreview.getVisibility());
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void backCloses() {
        TryoutKeyboardActivity activity = start(intents.createThemeIntent(app, "", "")).get();
        activity.getBinding().toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showEventPerTypeGroup() {
        start(intents.createThemeIntent(app, "p", "home"));
        assertTrue(log().contains("keyboard_tryout show {type=1, key=p, source=home}"));
        start(TryoutKeyboardActivity.launch(app));
        assertTrue(log().contains("check_out_activity_layout check_out_activity_layout_kb_open {}"));
        // With the repository's theme list cleared, the apply-page event is expected with an empty
        // name and n=0.
        ThemeRepository.Companion.instance.themes.clear();
        start(intents.createIntent(app, "home", new ThemeItem("t", "n", "t")));
        assertTrue(log().contains("theme_apply_page show {name=, key=t, n=0, source=home}"));
    }

    @Test
    public void rateDialogOnSecondKeyboardShownOnly() {
        TryoutKeyboardActivity activity = start(intents.createThemeIntent(app, "", "")).get();
        // Calls the first keyboard-shown listener directly. The first call shows no dialog, the
        // second shows the rate dialog, and the third shows none, so exactly one dialog is ever
        // shown.
        activity.previewHelper.listeners.get(0).onKeyboardShown();
        assertNull(ShadowDialog.getLatestDialog());
        activity.previewHelper.listeners.get(0).onKeyboardShown();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(log().contains("theme_rate_dialog rate_dialog_show"));
        activity.previewHelper.listeners.get(0).onKeyboardShown();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void keyboardContainerPausesAndResumesInTryoutMode() {
        ActivityController<TryoutKeyboardActivity> controller = start(intents.createDiyIntent(app, "com.theme.diy", ""));
        // A diy intent hands its package to the keyboard container, which follows pause and
        // resume. A type 4 intent gives a container that stays unpaused on pause.
        assertEquals("com.theme.diy", controller.get().getBinding().keyboardContainer.themePackage);
        controller.pause();
        assertTrue(controller.get().getBinding().keyboardContainer.paused);
        controller.resume();
        assertFalse(controller.get().getBinding().keyboardContainer.paused);
        controller = start(intents.createTypeIntent(app, 4, "")).pause();
        assertFalse(controller.get().getBinding().keyboardContainer.paused);
    }
}

/*
 * Shows a finished custom keyboard theme in a preview, holds back saving until a rewarded unlock
 * ad pays out, and then applies the theme or opens a tryout. onCreate wires the clicks, trims the
 * preview, subscribes observer classes to the view model's LiveData, attaches the ads and
 * registers saveListener with ThemeUnlockManager. When the reward arrives, saveListener saves the
 * theme and stores the result in viewModel.createdSaveInfo. It also sets isSaved and switches the
 * action to APPLY. The apply button, the close button and back all read that saved state to pick
 * between applying, tryout and leaving, and onDestroy unregisters the listener.
 */
package com.bralerix.themecreator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import adcache.AdManager
import adunits.SaveNativeAd
import adunits.SavePageAd
import adunits.ThemeUnlockManager
import adunits.TryoutHelper
import ads.AdListener
import base.BindingActivity
import callback.PreviewSwitchCallback
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.chat.messenger.R
import com.bralerix.event.app.AppEventReporter
import com.bralerix.plugin.manager.App
import com.bralerix.themecreator.model.ButtonEffectItem
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import customtheme.CustomThemeManager
import databinding.DiyThemeSaveBinding
import diysave.DiyThemeSaveViewModel
import diysave.ThemeSaveAction
import diysave.ThemeSaveIntentFactory
import ime.ImeHelper
import preview.ThemePreviewHolder
import report.EventUtils
import report.PageEvent
import service.ServiceManager
import service.ServiceType
import setting.SettingService
import sound.SoundPlayer
import statusbar.StatusBarUtils
import themesave.ActionObserver
import themesave.ApplyActionObserver
import themesave.BackgroundSource
import themesave.BlurDataObserver
import themesave.CloseEventObserver
import themesave.IntensityDataObserver
import themesave.MakeTryoutObserver
import themesave.OldAniGoneObserver
import themesave.SelectObserver
import themesave.ShowApplyLoadingObserver
import themesave.StartTransitionObserver
import themesave.StartTryoutObserver
import themesave.ThemePopViewContentObserver
import themesave.ThemePopViewObserver
import tryout.ThemeSaveUtils
import ui.Sounds
import util.Extensions

/**
 * Serves as the click listener for five views and as the preview's listener, whose callbacks are
 * left empty here.
 */
class DiyThemeSaveActivity : BindingActivity<DiyThemeSaveBinding>(), View.OnClickListener, ThemePreviewHolder.Listener {
    /**
     * Built by ThemeSaveIntentFactory from the launching intent; it is public so the observer
     * classes given `this` can reach it.
     */
    val viewModel: DiyThemeSaveViewModel by viewModels { ThemeSaveIntentFactory(intent) }

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPreviewHolder: ThemePreviewHolder

    /**
     * Registered in onCreate and removed in onDestroy, so reward and load callbacks reach this
     * activity only while it exists.
     */
    private val saveListener = object : AdListener() {
        // Reward path: set the key sound, save and persist the theme, mark it saved, report the
        // event, then move the screen to the APPLY action.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            val model = viewModel
            val customTheme = model.customTheme
            if (customTheme != null) {
                // Sound settings change only when the theme names a sound; a name that Sounds.find
                // cannot resolve turns key sound off rather than keeping the old one.
                if (customTheme.sound != null) {
                    val keySound = Sounds.find(customTheme.sound)
                    val settingService = ServiceManager.getService(ServiceType.SERVICE_SETTING) as SettingService
                    if (keySound != null) {
                        // Takes the volume from the current setting so the new sound plays at the
                        // level the user already had.
                        keySound.setVolume(settingService.currentVolume())
                        SoundPlayer.getInstance().setSound(keySound)
                        settingService.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSound(null)
                        settingService.setSoundEnabled(false)
                    }
                }
                val manager = CustomThemeManager.Holder.INSTANCE
                // createdSaveInfo stays null until this runs; the apply button and
                // navigateAfterSave both depend on it.
                model.createdSaveInfo = manager.saveTheme(customTheme)
                manager.refresh()
                // Refresh first and then sync the store, so the saved theme is both listed and
                // written out.
                manager.store.sync()
                // closeWithSaveCheck and onBackPressed branch on this flag.
                customTheme.isSaved = true
                App.getInstance()
                val extra = AppEventReporter.Extra()
                val url = BackgroundSource.url
                // A null BackgroundSource.url is reported as "own_pic".
                extra.bundle.putString("url", url ?: "own_pic")
                AppEventReporter.report("theme_customized_save", "success", "item", extra)
                val buttonEffect: ButtonEffectItem? = customTheme.buttonEffect
                // An effect of type 0 is skipped.
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val bundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            // Set even when customTheme is null, so the action still advances after a reward.
            model.mutableAction.value = ThemeSaveAction.APPLY
        }

        // A finished load swaps the spinner for the unlock text.
        override fun onLoaded(oid: String) {
            updateAdViews()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED; the result goes to ApplyAfterSetupCallback.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ApplyAfterSetupCallback(this))

    override fun inflateBinding() = DiyThemeSaveBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every one of these views routes to onClick, which switches on the view id.
        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        mPreviewHolder =
            ThemePreviewHolder(
                binding.themePreview.root as ViewGroup,
                binding.fabKeyboardPreviewSwitch,
                this,
                PreviewSwitchCallback(this)
            ).apply { pvdTryout.root.visibility = View.GONE }

        mPreviewHolder.blurPanel.hide()
        mPreviewHolder.opacityPanel.hide()
        // Sound and text colour stay visible but cannot be changed, while blur and opacity are
        // hidden entirely.
        mPreviewHolder.soundPanel.disable()
        mPreviewHolder.textColorPanel.disable()

        // Example: with a value of 4px, every key gets 4px on its left and right, while the left
        // column, right column and bottom row get 8px on their outer side.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)

        mPreviewHolder.run {
            keys.forEach { view ->
                val layoutParams = view.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = dimensionPixelSize
                    layoutParams.rightMargin = dimensionPixelSize
                }
                // Reassigning layoutParams is what makes the view request a new layout after its
                // margins change.
                view.layoutParams = layoutParams
            }

            functionKeys.forEach { view ->
                view.setBackgroundColor(0)
                val layoutParams = view.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = dimensionPixelSize
                    layoutParams.rightMargin = dimensionPixelSize
                }
                view.layoutParams = layoutParams
            }

            val spaceView = space
            val layoutParams = spaceView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = dimensionPixelSize
                layoutParams.rightMargin = dimensionPixelSize
            }
            spaceView.layoutParams = layoutParams

            leftKeys.forEach { view ->
                view.setBackgroundColor(0)
                val layoutParams1 = view.layoutParams
                if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                    // Only the outer side is doubled; the inner margin keeps whatever value it
                    // already had.
                    layoutParams1.leftMargin = dimensionPixelSize * 2
                }
                view.layoutParams = layoutParams1
            }

            rightKeys.forEach { view ->
                view.setBackgroundColor(0)
                val layoutParams1 = view.layoutParams
                if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                    layoutParams1.rightMargin = dimensionPixelSize * 2
                }
                view.layoutParams = layoutParams1
            }

            bottomKeys.forEach { view ->
                view.setBackgroundColor(0)
                val layoutParams1 = view.layoutParams
                if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                    layoutParams1.bottomMargin = dimensionPixelSize * 2
                }
                view.layoutParams = layoutParams1
            }
        }

        // Each observer is tied to this activity's lifecycle, so it receives values only while the
        // activity is started and is dropped on destroy.
        viewModel.closeEvent.observe(this, Observer(CloseEventObserver.INSTANCE))
        viewModel.actionLiveData.observe(this, Observer(ActionObserver(this)))
        viewModel.applyActionEvent.observe(this, Observer(ApplyActionObserver(this)))
        viewModel.makeTryoutEvent.observe(this, Observer(MakeTryoutObserver(this)))
        viewModel.startTryoutEvent.observe(this, Observer(StartTryoutObserver(this)))
        viewModel.startTransitionEvent.observe(this, Observer(StartTransitionObserver(this)))
        viewModel.oldAniGoneEvent.observe(this, Observer(OldAniGoneObserver(this)))
        viewModel.showApplyLoadingEvent.observe(this, Observer(ShowApplyLoadingObserver(this)))
        viewModel.selectEvent.observe(this, Observer(SelectObserver(this)))
        viewModel.themePopView.observe(this, Observer(ThemePopViewObserver(this)))
        viewModel.themePopViewContent.observe(this, Observer(ThemePopViewContentObserver(this)))
        viewModel.blurDataLiveData.observe(this, Observer(BlurDataObserver(this)))
        viewModel.intensityDataLiveData.observe(this, Observer(IntensityDataObserver(this)))

        SaveNativeAd.attach(binding.adContainer, this)
        SavePageAd.show(this)

        // The listener is added before load, so a load that finishes quickly still reaches
        // onLoaded.
        ThemeUnlockManager.addListener(saveListener)
        ThemeUnlockManager.load(this)

        PageEvent.report("diy_finish_page", "show", EventUtils.buildExtra(App.getContext()))
        // Back presses that reach the dispatcher run the same save-aware close as the close
        // button.
        onBackPressedDispatcher.addCallback(this) {
            closeWithSaveCheck()
        }
    }

    /**
     * Chooses between the spinner and the unlock text; the ad background is shown in both cases.
     */
    fun updateAdViews() {
        // Skips view changes once the activity is finishing, since a late ad callback can still
        // arrive.
        if (isFinishing) return
        // Show the loading indicator while the unlock ad is still loading
        when {
            // A missing ad makes the comparison false, which shows the unlock text rather than the
            // spinner.
            AdManager.getAd(ThemeUnlockManager.oid)?.isLoading(null) == true -> {
                Extensions.hide(binding.tvAdUnlock)
                Extensions.show(binding.bgAdView)
                Extensions.show(binding.loadingIV)
            }
            else -> {
                Extensions.hide(binding.loadingIV)
                Extensions.show(binding.bgAdView)
                Extensions.show(binding.tvAdUnlock)
            }
        }
    }

    /**
     * The preview holder's callbacks are ignored on this screen.
     */
    override fun onPreviewClicked() {
        // no operation
    }

    override fun onColorChanged(color: Int) {
    }

    override fun onValueChanged(
        value: Float,
        fromUser: Boolean
    ) {
    }

    override fun onSoundChanged(progress: Int) {
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> closeWithSaveCheck()
            // The background, the preview and the unlock text all start the same unlock flow.
            R.id.bgAdView, R.id.theme_preview_layout, R.id.tvAdUnlock -> {
                onUnlockClick()
            }
            R.id.tv_diy_theme_save_apply -> {
                if (ImeHelper.hasPermission(this)) {
                    with(Bundle(3)) {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                        val intent = Intent(this@DiyThemeSaveActivity, SetupKeyboardActivity::class.java)
                        // The three keys travel as a single bundle under "extra_bundle".
                        intent.putExtra("extra_bundle", this)
                        // The setup screen's result comes back through ApplyAfterSetupCallback.
                        Extensions.launchSafely(activityLauncher, intent)
                    }
                } else {
                    val model = viewModel
                    val createdSaveInfo = model.createdSaveInfo
                    // Before a reward, createdSaveInfo is null, so nothing is applied, but the
                    // click is still reported.
                    if (createdSaveInfo != null) {
                        CustomThemeManager.Holder.INSTANCE.applyTheme(createdSaveInfo)
                        model.navigateAfterSaveEvent.value = true
                    }
                    PageEvent.report("diy_finish_page", "apply_click", EventUtils.buildExtra(App.getContext()))
                }
            }
        }
    }

    /**
     * A true value tries to open the keyboard tryout for the saved theme, while false shows
     * TryoutHelper; every path ends by finishing.
     */
    fun navigateAfterSave(startAction: Boolean) {
        if (startAction) {
            val createdSaveInfo = viewModel.createdSaveInfo
            // With no saved info, both the key and the version become empty strings before
            // canStartTryout is checked.
            val componentType = createdSaveInfo?.key ?: ""
            val themeVersion = createdSaveInfo?.customTheme?.timeStamp?.toString() ?: ""
            // When tryout is not allowed, the activity just closes, with no tryout and no helper.
            if (!ThemeSaveUtils.canStartTryout(this, "diy", componentType, themeVersion)) {
                finish()
                return
            }
            // Kotlin reads Companion as the Java nested class, not its static field: use an instance.
            val tryoutIntent =
                TryoutKeyboardActivity.Companion().createIntent(this, "diy", createdSaveInfo)
            startActivity(tryoutIntent)
        } else {
            TryoutHelper.show(this)
        }
        finish()
    }

    /**
     * A saved theme goes through navigateAfterSave(false); an unsaved one shows TryoutHelper and
     * closes directly.
     */
    fun closeWithSaveCheck() {
        val isSaved = viewModel.customTheme?.isSaved ?: false
        if (isSaved) {
            navigateAfterSave(false)
        } else {
            TryoutHelper.show(this)
            finish()
        }
    }

    fun onUnlockClick() {
        // Does nothing until the view model has posted an action, and acts only on PURCHASE.
        val action = viewModel.actionLiveData.value ?: return
        if (action == ThemeSaveAction.PURCHASE) {
            // Shows the ad when it is ready; otherwise it starts a load and switches the views to
            // the spinner.
            if (ThemeUnlockManager.isLoaded()) {
                ThemeUnlockManager.show(this)
            } else {
                ThemeUnlockManager.load(this)
                updateAdViews()
            }
            PageEvent.report("diy_finish_page", "unlock_click", EventUtils.buildExtra(App.getContext()))
        }
    }

    /**
     * A saved theme posts false to navigateAfterSaveEvent before the activity finishes; an unsaved
     * one goes through the dispatcher's callback, as the close button does.
     */
    override fun onBackPressed() {
        val model = viewModel
        val isSaved = model.customTheme?.isSaved ?: false
        if (isSaved) {
            model.navigateAfterSaveEvent.value = false
        } else {
            super.onBackPressed()
        }
        // Runs after both branches, so the activity closes even when the dispatcher callback has
        // already finished it.
        finish()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so ThemeUnlockManager stops calling into this activity.
        ThemeUnlockManager.removeListener(saveListener)
        super.onDestroy()
    }

    override fun setupStatusBar() {
        // Status bar styling is handed to StatusBarUtils.
        StatusBarUtils.setup(this)
    }

    /**
     * A fixed screen name, unaffected by class renaming.
     */
    override fun getScreenName(): String = "DiyThemeSaveActivity"

    companion object {
        /**
         * Not referenced anywhere in this class.
         */
        const val DEFAULT_INDEX = 0
    }
}

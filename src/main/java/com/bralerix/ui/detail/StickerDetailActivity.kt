/*
 * Shows one sticker pack's detail screen, with its thumbnail, title and a four-column grid of
 * elements, plus a single action button picked by an integer state from StickerDetailViewModel.
 * initViews puts the parcelable sticker from the launching intent into the view model and wires
 * the clicks. observeViewModels reads that item, publishes it and seeds the first action state, so
 * it relies on initViews having run first. Unlocking goes through the shared UnlockRewardAd via
 * adCallback, and download progress feeds both the progress bar and DownloadViewModel.
 * Interstitials may show on entry and exit.
 */
package com.bralerix.ui.detail

import android.content.Intent
import android.view.View

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import base.BindingActivity

import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bumptech.glide.Glide
import com.ikeyboard.theme.chat.messenger.R
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.themes.detail.UnlockDialog
import com.bralerix.ui.tryout.TryoutKeyboardActivity

import ad.AdListener

import adlog.AdUtil

import adunit.DetailNativeAd
import adunit.EnterInterstitialAd
import adunit.ExitInterstitialAd
import adunit.StickerPlacement
import adunit.UnlockRewardAd

import databinding.ActivityStickerDetailBinding

import download.DownloadViewModel

import enabler.KeyboardEnablerUtil

import event.EventObserver

import navigation.AppNavigator

import setup.SetupKeyboardUtils

import stickerdetail.StickerDetailViewModel
import stickerdetail.StickerElementAdapter

class StickerDetailActivity : BindingActivity<ActivityStickerDetailBinding>() {

    private val stickerViewModel by viewModels<StickerDetailViewModel>()
    private val downloadViewModel by viewModels<DownloadViewModel>()
    /**
     * Filled only by the stickerItem observer, which replaces its whole element list.
     */
    private val stickerAdapter = StickerElementAdapter()

    /**
     * Set only when the unlock button is clicked, so action state 4 can ask whether that dialog is
     * unlocking.
     */
    private var unlockDialog: UnlockDialog? = null

    override fun inflateBinding(): ActivityStickerDetailBinding {
        return ActivityStickerDetailBinding.inflate(layoutInflater)
    }

    override fun observeViewModels() {
        UnlockRewardAd.addListener(adCallback)
        stickerViewModel.stickerItem.observe(this) { item ->
            Glide.with(getViewBinding().ivIcon).load(item.thumbUrl).into(getViewBinding().ivIcon)
            getViewBinding().tvTitle.text = item.title.orEmpty()
            stickerAdapter.stickerItem = item
            val stickerConfigs = item.stickerContent?.stickerConfigs
            // When the item has no sticker configs, the grid keeps whatever elements it already
            // showed.
            if (stickerConfigs != null) {
                stickerAdapter.elements.clear()
                stickerAdapter.elements.addAll(stickerConfigs)
                stickerAdapter.notifyDataSetChanged()
            }
        }
        stickerViewModel.actionEvent.observe(this) { event ->
            when (event) {
                3 -> {
                    showDownloadButton(this)
                    stickerViewModel.sendLog(intent, "unlock")
                }

                2 -> {
                    hideActionButtons()
                    getViewBinding().tvUnlock.isVisible = true
                }

                4 -> {
                    hideActionButtons()
                    getViewBinding().pbDownloadPercent.isVisible = true
                    // A null dialog counts as not unlocking, so state 4 without a prior unlock
                    // click opens the download confirmation instead of starting the download.
                    val isDownloading = unlockDialog?.isUnlocking == true
                    if (isDownloading) {
                        downloadViewModel.initDownloadRes(1)
                    } else {
                        val confirmDownloadFragment = UnlockDialog.newDownloadDialog(null)
                        confirmDownloadFragment.showDialog(supportFragmentManager, "DownloadDialog")
                    }
                }

                5 -> {
                    hideActionButtons()
                    getViewBinding().tvApply.isVisible = true
                    downloadViewModel.onDownloadFinished()
                    stickerViewModel.sendLog(intent, "apply")
                }

                1 -> {
                    showDownloadButton(this)
                }
            }
        }
        // When no reward ad is ready, showWhenLoaded makes adCallback.onAdLoaded show it once
        // loading finishes.
        downloadViewModel.requestAd.observe(this, EventObserver {
            if (UnlockRewardAd.isLoaded()) {
                adCallback.showWhenLoaded = false
                UnlockRewardAd.show(this@StickerDetailActivity)
            } else {
                // Show the ad as soon as it has been loaded
                adCallback.showWhenLoaded = true
                UnlockRewardAd.load(this@StickerDetailActivity)
                downloadViewModel.attemptShowAd()
            }
        })
        // The Boolean payload is ignored, so every event opens the tryout screen and closes this
        // one.
        downloadViewModel.showRate.observe(this, EventObserver<Boolean> {
            launchTryout()
        })
        downloadViewModel.shareEvent.observe(this) { fileUrl ->
            stickerViewModel.sendUnlockLog(intent, fileUrl)
        }
        stickerViewModel.progress.observe(this) { progress ->
            getViewBinding().pbDownloadPercent.progress = progress
            downloadViewModel.updateProgress(progress)
        }
        // Publish the passed sticker and derive the initial button state from it
        stickerViewModel.resViewItem?.res?.let { res ->
            stickerViewModel.stickerItemData.value = res
        }
        // An added sticker goes straight to the apply state whatever its lock. Otherwise lock type
        // 1 gives state 2 (unlock) and any other type gives 1 (download). With no lock and not
        // added, no state is set and no button shows.
        if (stickerViewModel.resViewItem?.isAdded == true) {
            stickerViewModel.actionData.value = 5
        } else {
            val lock = stickerViewModel.resViewItem?.res?.lock
            if (lock != null) {
                stickerViewModel.actionData.value = if (lock.type != 1) 1 else 2
            }
        }
        // Back presses take the same path as the close button, so they can also trigger the exit
        // interstitial.
        onBackPressedDispatcher.addCallback(this) {
            finishWithAd()
        }
    }

    private fun showDownloadButton(activity: StickerDetailActivity) {
        activity.hideActionButtons()
        activity.getViewBinding().tvDownload.isVisible = true
    }

    override fun initViews() {
        val sourceIntent = intent
        // A missing intent or extra leaves resViewItem null, and observeViewModels then publishes
        // nothing.
        stickerViewModel.resViewItem =
            sourceIntent?.getParcelableExtra<StickerResViewItem>("extra_sticker_res")
        stickerViewModel.sendLog(sourceIntent, "show")
        downloadViewModel.adPlacement = StickerPlacement
        getViewBinding().rvList.layoutManager = GridLayoutManager(this, 4)
        getViewBinding().rvList.adapter = stickerAdapter
        getViewBinding().tvDownload.setOnClickListener(::handleClick)
        getViewBinding().tvUnlock.setOnClickListener(::handleClick)
        getViewBinding().tvApply.setOnClickListener(::handleClick)
        getViewBinding().ivClose.setOnClickListener(::handleClick)
        getViewBinding().ivShare.setOnClickListener(::handleClick)
        // Shows the interstitial on roughly half of the entries
        if ((1..100).random() <= 50) {
            EnterInterstitialAd.show(this)
        }
        // Loaded here so finishWithAd has an ad to show on exit.
        ExitInterstitialAd.load(this)
    }

    private fun launchTryout() {
        val intent = Intent(this, TryoutKeyboardActivity::class.java)
        // Tryout type 9 is sent with an empty package name and source. The track spec is added
        // only when this activity has an intent.
        intent.putExtra("key_tryout_type", 9)
        intent.putExtra("key_package_name", "")
        intent.putExtra("key_source", "")
        val sourceIntent = this.intent
        if (sourceIntent != null) {
            intent.putExtra("track_spec", stickerViewModel.buildTrackSpec(sourceIntent))
        }
        startActivity(intent)
        // Finishing here means leaving the tryout screen does not return to this detail screen.
        finish()
    }

    /**
     * Shared listener for the unlock reward ad. showWhenLoaded is the "show once loaded"
     * flag: it is set when an ad was requested before one was ready.
     */
    private val adCallback = object : AdListener() {
        var showWhenLoaded = false
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // Skips state changes once the activity is closing, because the ad object outlives it.
            if (isFinishing) return
            // A reward moves the screen to state 3 and calls consumeDownloading. A close without a
            // reward calls initDownloadRes with 0 instead.
            if (isRewarded) {
                stickerViewModel.actionData.value = 3
                stickerViewModel.consumeDownloading()
            } else {
                downloadViewModel.initDownloadRes(0)
            }
        }

        override fun onAdLoaded(oid: String) {
            if (isFinishing) return
            if (showWhenLoaded) {
                // Cleared before showing, so a later load caused by onResume does not show the ad
                // a second time.
                showWhenLoaded = false
                UnlockRewardAd.show(this@StickerDetailActivity)
            }
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            // Failures are only recorded. showWhenLoaded stays set, so a later successful load
            // still shows the ad.
            AdUtil.setLastErrorCode(oid, errorMsg)
        }
    }

    private fun hideActionButtons() {
        getViewBinding().tvDownload.isVisible = false
        getViewBinding().tvApply.isVisible = false
        getViewBinding().tvUnlock.isVisible = false
        getViewBinding().pbDownloadPercent.isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in observeViewModels. UnlockRewardAd is a shared object, so
        // without this it would keep calling into a destroyed activity.
        UnlockRewardAd.removeListener(adCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a fresh reward ad load starts each time the screen returns to
        // the front.
        DetailNativeAd.showAd(getViewBinding().adContainer, this)
        UnlockRewardAd.load(this)
    }

    private fun finishWithAd() {
        // Shows the interstitial on roughly half of the exits
        if ((1..100).random() <= 50) {
            ExitInterstitialAd.show(this)
        }
        finish()
    }

    private fun handleClick(view: View) {
        // Every click, close and share included, goes to keyboard setup while the keyboard is not
        // set up, and the tapped action does not run.
        if (SetupKeyboardUtils.isKeyboardNotSetup(this)) {
            val bundle = KeyboardEnablerUtil.buildFramedStackBundle()
            val i = Intent(this, SetupKeyboardActivity::class.java)
            i.putExtra("extra_bundle", bundle)
            startActivity(i)
            return
        }
        when (view.id) {
            getViewBinding().tvDownload.id -> stickerViewModel.consumeDownloading()
            getViewBinding().tvUnlock.id -> {
                stickerViewModel.sendLog(this.intent, "unlock_click")
                // Kept so action state 4 can check isUnlocking on this same dialog.
                val dialog = UnlockDialog.newUnlockDialog(null)
                unlockDialog = dialog
                dialog.showDialog(supportFragmentManager, "UnlockDialog")
                stickerViewModel.sendUnlockLog(this.intent, "show")
            }

            getViewBinding().tvApply.id -> {
                stickerViewModel.sendLog(this.intent, "apply_click")
                launchTryout()
            }

            getViewBinding().ivClose.id -> finishWithAd()
            getViewBinding().ivShare.id -> {
                // If no item has been published yet, both parts are empty and the shared text is a
                // single space.
                val item = stickerViewModel.stickerItem.value
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "${item?.title.orEmpty()} ${item?.thumbUrl.orEmpty()}")
                startActivity(Intent.createChooser(share, getString(R.string.sticker_share)))
            }
        }
    }

    /**
     * Once keyboard setup completes, the app's launch flow is opened from here.
     */
    override fun onSetupComplete() {
        AppNavigator.launchApp(this)
    }

    companion object

}

// Stand-in for the ad SDK's ad units of the sticker screen: load() loads at once, show() closes the ad
// at once, rewarded only when the caller has set rewardOnShow (no ad network here).
package adunit

import ad.AdListener
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

open class AdUnit(val oid: String) {
    private val listeners = ArrayList<AdListener>()
    private var loaded = false

    /** Whether the user watches a shown ad to its end. */
    var rewardOnShow = false

    fun addListener(listener: AdListener) {
        listeners += listener
    }

    fun removeListener(listener: AdListener) {
        listeners -= listener
    }

    fun isLoaded() = loaded

    fun load(context: Context) {
        loaded = true
        listeners.toList().forEach { it.onAdLoaded(oid) }
    }

    fun show(activity: Activity) {
        loaded = false
        listeners.toList().forEach {
            it.isRewarded = rewardOnShow
            it.onAdClosed(oid)
        }
    }

    fun showAd(container: ViewGroup, activity: Activity) = show(activity)
}

object UnlockRewardAd : AdUnit("sticker_unlock")

object EnterInterstitialAd : AdUnit("sticker_enter")

object ExitInterstitialAd : AdUnit("sticker_exit")

object DetailNativeAd : AdUnit("sticker_native")

object StickerPlacement : AdUnit("sticker_detail")

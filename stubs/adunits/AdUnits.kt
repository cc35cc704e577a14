// Stand-in for the ad SDK's ad units of the DIY save screen (reward, interstitials, native): load() makes the unit's
// ad, ready LOAD_MILLIS later on the main thread; show() shows a ready one (else loads one) and, for a unit whose
// rewards a caller has switched on, rewards. No network; each show is written to the log, tag "Ads".
package adunits

import adcache.AdManager
import ads.AdListener
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

open class AdUnit(val oid: String) {
    private val listeners = ArrayList<AdListener>()

    /** Whether showing rewards the user: never, unless a caller sets it. */
    var rewards = false

    fun addListener(listener: AdListener) = listeners.add(listener)

    fun removeListener(listener: AdListener) = listeners.remove(listener)

    fun isLoaded() = AdManager.getAd(oid)?.loaded == true

    fun load(context: Context) {
        if (isLoaded()) return
        val ad = AdManager.Ad()
        AdManager.putAd(oid, ad)
        Handler(Looper.getMainLooper()).postDelayed({
            ad.loaded = true
            listeners.toList().forEach { it.onLoaded(oid) }
        }, LOAD_MILLIS)
    }

    fun show(activity: Activity) {
        Log.i("Ads", "show $oid")
        if (!isLoaded()) return load(activity)
        AdManager.putAd(oid, null)
        if (rewards) listeners.toList().forEach { it.onRewarded(oid) }
    }

    companion object {
        const val LOAD_MILLIS = 500L
    }
}

object ThemeUnlockManager : AdUnit("diy_unlock")

object SavePageAd : AdUnit("diy_save_page")

object TryoutHelper : AdUnit("diy_tryout")

object SaveNativeAd : AdUnit("diy_save_native") {
    fun attach(container: View, activity: Activity) = load(activity)
}

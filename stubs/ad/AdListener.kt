// Stand-in for the ad SDK's listener of the sticker screen's ad units (no ad network here).
package ad

open class AdListener {
    /** Set by the ad unit before onAdClosed: whether the shown ad earned its reward. */
    var isRewarded = false

    open fun onAdLoaded(oid: String) {}

    open fun onAdClosed(oid: String) {}

    open fun onAdFailed(oid: String, errorMsg: String) {}
}

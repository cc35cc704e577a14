// Stand-in for the ad SDK's ad cache: the current ad of each ad unit id, loading until it is loaded. No network.
package adcache

object AdManager {
    private val ads = HashMap<String, Ad>()

    fun getAd(oid: String): Ad? = ads[oid]

    fun putAd(oid: String, ad: Ad?) {
        if (ad == null) ads.remove(oid) else ads[oid] = ad
    }

    class Ad {
        var loaded = false

        fun isLoading(unused: Any?) = !loaded
    }
}

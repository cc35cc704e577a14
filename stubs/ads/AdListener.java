// Stand-in for the ad SDK's listener of an ad unit: told when the unit's ad has loaded and when it has rewarded.
package ads;

public abstract class AdListener {
    public void onLoaded(String oid) {
    }

    public void onRewarded(String oid) {
    }
}

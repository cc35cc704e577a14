// Stand-in for the ad SDK's listener of an ad unit: every callback does nothing unless overridden.
package ph;

public class AdListener {
    public void onAdLoaded(String oid) {
    }

    public void onAdShown(String oid) {
    }

    public void onAdClosed(String oid) {
    }

    public void onAdShowFailed(String oid) {
    }
}

// Stand-in for the ad SDK's listener of an ad unit: every callback does nothing unless overridden.
package ph;

public class AdListener {
    /** Whether the user earned the reward of the last ad shown (reward units only). */
    public boolean rewarded;

    public void onAdLoaded(String oid) {
    }

    public void onAdShown(String oid) {
    }

    public void onAdClosed(String oid) {
    }

    public void onAdShowFailed(String oid) {
    }
}

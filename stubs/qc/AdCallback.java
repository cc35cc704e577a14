// Stand-in for the ad SDK's callback interface of a native unit.
package qc;

public interface AdCallback {
    void onAdLoaded(String oid);

    default void onAdEvent(String name, String value) {
    }

    void onAdClosed(String oid);

    void onAdShowFailed(String oid);

    void onAdClicked(String oid);

    void onAdImpression(String oid);

    void onAdLoadFailed(String oid, String errorMsg);
}

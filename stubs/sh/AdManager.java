// Stand-in for the ad SDK's native unit of the theme feed: a load makes a NativeAd and tells the callbacks.
package sh;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import pc.NativeAd;

import qc.AdCallback;

public final class AdManager extends ph.AdManager {
    public static final AdManager INSTANCE = new AdManager();
    private final List<AdCallback> callbacks = new ArrayList<>();
    private NativeAd nativeAd;

    public void addListener(AdCallback callback) {
        callbacks.add(callback);
    }

    public void removeListener(AdCallback callback) {
        callbacks.remove(callback);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void load(Activity activity) {
        nativeAd = new NativeAd();
        super.load(activity);
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdLoaded(oid);
        }
    }
}

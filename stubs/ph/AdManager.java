// Stand-in for the ad SDK's ad units (base of every handler): no network; load() marks the ad loaded
// and tells the listeners, showAd() tells them it was shown and closed, or that it failed when none was loaded.
package ph;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    public final String oid = getClass().getSimpleName();
    private final List<AdListener> listeners = new ArrayList<>();
    private boolean loaded;
    /** Reward units reward the user only when a caller (a test) sets this before the ad shows. */
    public boolean rewardUser;

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void load(Activity activity) {
        loaded = true;
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoaded(oid);
        }
    }

    public void showAd(Activity activity) {
        boolean shown = loaded;
        loaded = false;
        for (AdListener listener : new ArrayList<>(listeners)) {
            if (shown) {
                listener.rewarded = rewardUser;
                listener.onAdShown(oid);
                listener.onAdClosed(oid);
            } else {
                listener.onAdShowFailed(oid);
            }
        }
    }
}

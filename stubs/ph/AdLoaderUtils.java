// Stand-in for the ad SDK's show helper (Kotlin default-argument form): shows the unit's ad.
package ph;

import android.app.Activity;

public final class AdLoaderUtils {
    public static void showAd(AdManager manager, Activity activity, Object listener, int mask, Object marker) {
        manager.showAd(activity);
    }
}

// Stand-in for the ad SDK's show helper: shows the unit's ad.
package ph;

import android.app.Activity;

public final class AdLoaderUtils {
    public static void showAd(AdManager manager, Activity activity) {
        manager.showAd(activity);
    }
}

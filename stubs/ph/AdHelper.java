// Stand-in for the ad SDK's request helper: requests an ad for the unit (see AdManager.load).
package ph;

import android.app.Activity;

public final class AdHelper {
    public static void show(AdManager manager, Activity activity) {
        manager.load(activity);
    }
}

// Stand-in for the ad SDK's request helper (Kotlin default-argument form): requests an ad for the unit (see AdManager.load).
package ph;

import android.app.Activity;

public final class AdHelper {
    public static void show$default(AdManager manager, Activity activity, Object listener, int mask, Object marker) {
        manager.load(activity);
    }
}

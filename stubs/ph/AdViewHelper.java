// Stand-in for the ad SDK's banner unit: shows its ad in a container (the stand-in adds no view).
package ph;

import android.app.Activity;
import android.view.ViewGroup;

public class AdViewHelper extends AdManager {
    public void show(ViewGroup container, Activity activity) {
        showAd(activity);
    }
}

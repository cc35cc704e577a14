/*
 * Returns the display size in pixels from the activity's resource display metrics, so both values
 * match its current configuration.
 */
package ol;

import android.app.Activity;

/** Display sizes for page layouts. */
public final class PageLayoutHelper {
    public static int getDisplayHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}

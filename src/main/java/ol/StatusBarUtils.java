/*
 * Passes straight to WindowHelper, making the activity's window draw edge to edge.
 */
package ol;

import android.app.Activity;

import helpers.WindowHelper;

public final class StatusBarUtils {
    public static void apply(Activity activity) {
        WindowHelper.setupEdgeToEdge(activity);
    }
}

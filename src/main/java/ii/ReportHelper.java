/*
 * Makes a fresh, empty EventTracker.EventParams for each caller to fill.
 */
package ii;

import android.content.Context;

import we.EventTracker;

public final class ReportHelper {
    public static EventTracker.EventParams newParams(Context context) {
        return new EventTracker.EventParams();
    }
}

/*
 * Makes a fresh, empty Events.EventParams for callers to fill before reporting.
 */
package ii;

import android.content.Context;

import we.Events;

public final class EventUtils {
    public static Events.EventParams newParams(Context context) {
        return new Events.EventParams();
    }
}

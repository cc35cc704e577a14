/*
 * Logs a rating-dialog event by handing page and action to AppEvents with the type "dialog".
 */
package b2;

import android.content.Context;

import com.bralerix.event.app.AppEvents;

public final class RateEventLogger {
    public static void log(Context context, String page, String action) {
        AppEvents.logEvent(context, page, action, "dialog");
    }
}

/*
 * Builds a new, empty AppEventReporter.Extra for the caller to fill before a page report.
 */
package report;

import android.content.Context;

import com.bralerix.event.app.AppEventReporter;

public final class EventUtils {
    public static AppEventReporter.Extra buildExtra(Context context) {
        return new AppEventReporter.Extra();
    }
}

/*
 * Reports a page action through AppEventReporter, always tagging it with the category "page".
 */
package report;

import com.bralerix.event.app.AppEventReporter;

public final class PageEvent {
    public static void report(String page, String action, AppEventReporter.Extra extra) {
        AppEventReporter.report(page, action, "page", extra);
    }
}

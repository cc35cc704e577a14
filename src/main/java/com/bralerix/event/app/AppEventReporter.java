/*
 * Sends a click event through AppEvents.logClick with no value and an Extra's bundle as its
 * parameters.
 */
package com.bralerix.event.app;

import android.os.Bundle;

public final class AppEventReporter {
    public static void report(String page, String action, String type, Extra extra) {
        AppEvents.logClick(page, action, type, null, extra.bundle);
    }

    /** Extra parameters of one event. */
    public static class Extra {
        public final Bundle bundle = new Bundle();
    }
}

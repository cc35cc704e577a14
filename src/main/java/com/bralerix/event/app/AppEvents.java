/*
 * Turns an event into a parameter map for Analytics.log under the given page and action.
 */
package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Page and click events of the app's own screens. */
public final class AppEvents {
    public static void logEvent(Context context, String page, String action, String type) {
        logClick(page, action, type, null, null);
    }

    public static void logClick(String page, String action, String type, String value, Bundle extra) {
        // LinkedHashMap keeps insertion order: type, then value, then the bundle's keys.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        if (value != null) {
            params.put("value", value);
        }
        if (extra != null) {
            // Extras are put last, so a bundle key "type" or "value" replaces the entry set above.
            for (String key : extra.keySet()) {
                params.put(key, extra.get(key));
            }
        }
        Analytics.log(page, action, params);
    }
}

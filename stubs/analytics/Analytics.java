// Stand-in for the analytics service: writes each reported event to the Android log, tag "Analytics".
package analytics;

import android.util.Log;

import java.util.Map;

public final class Analytics {
    public static void log(String name, String action, Map<String, ?> params) {
        Log.i("Analytics", name + " " + action + " " + params);
    }
}

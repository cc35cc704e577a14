package ii;

import analytics.Analytics;

import we.Events;

/** Reports an event with its parameters. */
public class EventReporter {
    public static void report(String name, String action, Events.EventParams params) {
        Analytics.log(name, action, params);
    }
}

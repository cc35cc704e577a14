/*
 * Makes Events.EventParams, a string-keyed map, reachable under a second nested name.
 */
package we;

public final class EventTracker {
    public static class EventParams extends Events.EventParams {
    }
}

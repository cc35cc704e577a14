package we;

import java.util.LinkedHashMap;

/** Event reporting names. */
public final class Events {
    /** The parameters of one reported event. */
    public static class EventParams extends LinkedHashMap<String, String> {
    }
}

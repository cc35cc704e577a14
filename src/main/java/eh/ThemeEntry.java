package eh;

import bh.ThemeInfo;

/** A theme the theme server lists (online, not yet on the device). */
public final class ThemeEntry extends ThemeInfo {
    public ThemeEntry(String id, String name, String packageName) {
        super(id, name, packageName);
    }
}

package fh;

import bh.ThemeInfo;

/** A theme the user made in the DIY editor. */
public final class DiyTheme extends ThemeInfo {
    public DiyTheme(String id, String name, String packageName) {
        super(id, name, packageName);
    }
}

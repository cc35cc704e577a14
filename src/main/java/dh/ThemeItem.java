package dh;

import bh.ThemeInfo;

/** A theme pack downloaded into the app. */
public final class ThemeItem extends ThemeInfo {
    public ThemeItem(String id, String name, String packageName) {
        super(id, name, packageName);
    }
}

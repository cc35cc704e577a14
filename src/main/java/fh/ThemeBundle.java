package fh;

import bh.ThemeInfo;

/** A theme bundled with the app. */
public final class ThemeBundle extends ThemeInfo {
    public ThemeBundle(String id, String name, String packageName) {
        super(id, name, packageName);
    }
}

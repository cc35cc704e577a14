package ch;

import bh.ThemeInfo;

/** A saved custom theme, known by its key. */
public final class ThemeSaveInfo extends ThemeInfo {
    public final String key;

    public ThemeSaveInfo(String key, String name) {
        super(key, name, key);
        this.key = key;
    }
}

package ch;

import bh.ThemeInfo;

import com.bralerix.themecreator.model.CustomTheme;

/** A saved custom theme, known by its key. */
public final class ThemeSaveInfo extends ThemeInfo {
    public final String key;
    public final CustomTheme customTheme;

    public ThemeSaveInfo(String key, String name, CustomTheme customTheme) {
        super(key, name, key);
        this.key = key;
        this.customTheme = customTheme;
    }
}

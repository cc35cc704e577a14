/*
 * Wraps one Theme as a feed row; getPageItem returns the same instance it was given.
 */
package com.bralerix.data.model;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

/** A theme row of a feed. */
public class ThemePageItem implements Item {
    private final Theme theme;

    public ThemePageItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getPageItem() {
        return theme;
    }
}

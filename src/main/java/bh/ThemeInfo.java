package bh;

import android.graphics.drawable.Drawable;

/** A keyboard theme the app can show or apply; the kinds below say where it comes from. */
public class ThemeInfo {
    public final String id;
    public final String name;
    public final String packageName;

    public ThemeInfo(String id, String name, String packageName) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
    }

    /** A drawable of the theme by resource name, or null when the theme has none. */
    public Drawable getDrawable(String name) {
        return null;
    }

    public Drawable getDefaultIcon() {
        return null;
    }
}

package pl;

import android.app.Activity;
import android.content.res.Resources;

public final class ThemeSaveHelper {
    /** The navigation bar's height, which the visible frame leaves out below the window. */
    public static int getLayoutOffset(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}

package ol;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {
    /** The window shrinks above the soft keyboard, so the try field stays in sight. */
    public static void apply(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}

package tryout;

import android.app.Activity;

/** Whether a saved theme can be tried out. */
public final class ThemeSaveUtils {
    /** The try-out page needs the saved theme's key (componentType); source and version only tell of it. */
    public static boolean canStartTryout(Activity activity, String source, String componentType, String themeVersion) {
        return !componentType.isEmpty();
    }
}

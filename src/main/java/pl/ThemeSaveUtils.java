/*
 * Hides the soft keyboard for an activity's window and tells whether it is shown, the latter from
 * the view's root window insets.
 */
package pl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ThemeSaveUtils {
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token names the whole window, so this works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Whether the soft keyboard is showing over the view's window. */
    public static boolean isSoftInputShown(Activity activity, View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Insets are null before the view is attached, which counts as not shown.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}

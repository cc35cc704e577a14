/*
 * Tells whether this app's input method is enabled, meaning InputMethodManager lists it under the
 * app's package. It also tells whether it is the default one in secure settings. Active implies
 * enabled, since the second check calls the first.
 */
package hh;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Asks Android whether this app's keyboard is enabled, and whether it is also the selected one. */
public class KeyboardStateUtils {
    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches by package only, so any input method from this package counts.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKeyboardActive(Context context) {
        String selected = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The default input method is stored as package/service, so the prefix with a slash avoids
        // matching a package whose name only starts with this one's.
        return isKeyboardEnabled(context) && selected != null && selected.startsWith(context.getPackageName() + "/");
    }
}

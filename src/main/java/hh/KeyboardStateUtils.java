package hh;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Asks Android whether this app's keyboard is enabled and selected. */
public class KeyboardStateUtils {
    public static boolean isKeyboardActive(Context context) {
        String pkg = context.getPackageName();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean enabled = false;
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            enabled |= pkg.equals(info.getPackageName());
        }
        String selected = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return enabled && selected != null && selected.startsWith(pkg + "/");
    }
}

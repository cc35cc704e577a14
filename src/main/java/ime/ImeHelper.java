package ime;

import android.content.Context;

import hh.KeyboardStateUtils;

public final class ImeHelper {
    /** True while the keyboard still has to be set up. */
    public static boolean hasPermission(Context context) {
        return !KeyboardStateUtils.isKeyboardEnabled(context);
    }
}

/*
 * True while this app's keyboard is missing from the enabled input methods, meaning setup remains.
 */
package setup;

import android.content.Context;

import hh.KeyboardStateUtils;

public final class SetupKeyboardUtils {
    public static boolean isKeyboardNotSetup(Context context) {
        return !KeyboardStateUtils.isKeyboardEnabled(context);
    }
}

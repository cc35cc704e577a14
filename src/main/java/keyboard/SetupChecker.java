/*
 * True when this app's keyboard is not yet enabled, so setup is still needed.
 */
package keyboard;

import android.content.Context;

import hh.KeyboardStateUtils;

public final class SetupChecker {
    public static boolean needsSetup(Context context) {
        return !KeyboardStateUtils.isKeyboardEnabled(context);
    }
}

/*
 * Ready means this app's keyboard is both enabled and the selected input method, checked with the
 * application context.
 */
package loader;

import com.bralerix.plugin.manager.App;

import hh.KeyboardStateUtils;

public final class SetupUtils {
    public static boolean isReady() {
        return KeyboardStateUtils.isKeyboardActive(App.getContext());
    }
}

/*
 * Reads a boolean from the app's default SharedPreferences through the application context, giving
 * defValue when the key is absent.
 */
package support;

import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

/** Reads the app's default SharedPreferences. */
public final class PrefsHelper {
    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defValue);
    }
}

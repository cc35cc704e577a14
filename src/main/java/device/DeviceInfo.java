package device;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

import java.util.UUID;

/**
 * Identity of this install. The channel and app key come from the app's settings (keys "channel"
 * and "app_key"); where none is set they stay null.
 */
public final class DeviceInfo {
    public static String channel;
    public static String appKey;

    /** Made once for this install and kept in the app's settings. */
    public static String getDeviceUid() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        channel = prefs.getString("channel", null);
        appKey = prefs.getString("app_key", null);
        String uid = prefs.getString("device_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uid", uid).apply();
        }
        return uid;
    }
}

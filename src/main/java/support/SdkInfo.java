package support;

import android.os.Build;

/** The device's system version and model, for the device info. */
public final class SdkInfo {
    public static String summary() {
        return "Android = " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n"
                + "Device = " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}

// Stand-in for the ad SDK's try-out page banner (see ph.AdManager).
package rh;

public final class AdViewHelperProvider extends ph.AdViewHelper {
    public static final AdViewHelperProvider INSTANCE = new AdViewHelperProvider();
}

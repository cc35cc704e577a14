// Stand-in for the ad SDK's interstitial unit shown when a theme page closes (see ph.AdManager).
package sh;

public final class ThemeLifecycleManager extends ph.AdManager {
    public static final ThemeLifecycleManager INSTANCE = new ThemeLifecycleManager();
}

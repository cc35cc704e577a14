// Stand-in for the ad SDK's ad shown after a theme try-out (see ph.AdManager).
package vh;

public final class ThemeMoreHandler extends ph.AdManager {
    public static final ThemeMoreHandler INSTANCE = new ThemeMoreHandler();
}

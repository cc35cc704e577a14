// Stand-in for the ad SDK's ad of the try-out page opened from a theme (see ph.AdManager).
package vh;

public final class ThemeTryoutHandler extends ph.AdManager {
    public static final ThemeTryoutHandler INSTANCE = new ThemeTryoutHandler();
}

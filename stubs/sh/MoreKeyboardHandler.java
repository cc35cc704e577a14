// Stand-in for the ad SDK's ad shown after a keyboard try-out (see ph.AdManager).
package sh;

public final class MoreKeyboardHandler extends ph.AdManager {
    public static final MoreKeyboardHandler INSTANCE = new MoreKeyboardHandler();
}

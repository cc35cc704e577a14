// Stand-in for the ad SDK's ad of the try-out page (see ph.AdManager).
package sh;

public final class DefaultTryoutHandler extends ph.AdManager {
    public static final DefaultTryoutHandler INSTANCE = new DefaultTryoutHandler();
}

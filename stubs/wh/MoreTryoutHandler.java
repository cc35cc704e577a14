// Stand-in for the ad SDK's ad shown after a DIY try-out (see ph.AdManager).
package wh;

public final class MoreTryoutHandler extends ph.AdManager {
    public static final MoreTryoutHandler INSTANCE = new MoreTryoutHandler();
}

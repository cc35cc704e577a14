// Stand-in for the ad SDK's ad of the try-out page opened from the DIY editor (see ph.AdManager).
package wh;

public final class DiyTryoutHandler extends ph.AdManager {
    public static final DiyTryoutHandler INSTANCE = new DiyTryoutHandler();
}

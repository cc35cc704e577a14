// Stand-in for the ad SDK's ad of the try-out page opened by an apply (see ph.AdManager).
package rh;

public final class ApplyTryoutHandler extends ph.AdManager {
    public static final ApplyTryoutHandler INSTANCE = new ApplyTryoutHandler();
}

// Stand-in for the ad SDK's ad shown after an apply try-out (see ph.AdManager).
package rh;

public final class ApplyMoreHandler extends ph.AdManager {
    public static final ApplyMoreHandler INSTANCE = new ApplyMoreHandler();
}

// Stand-in for the ad SDK's reward unit that unlocks themes (see ph.AdManager).
package sh;

public final class InstallManager extends ph.AdManager {
    public static final InstallManager INSTANCE = new InstallManager();
}

// Stand-in for the ad SDK's ad shown when a page resumes (see ph.AdManager).
package sh;

public final class ResumeHandler extends ph.AdManager {
    public static final ResumeHandler INSTANCE = new ResumeHandler();
}

/*
 * A process-wide set of package names whose theme downloads are in progress, shared through one
 * instance.
 */
package ll;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Packages of the themes being downloaded now. */
public final class DownloadingThemes {
    private static final DownloadingThemes INSTANCE = new DownloadingThemes();
    /**
     * Each call is synchronized, so single operations from several threads do not corrupt the set,
     * and a duplicate add keeps one entry.
     */
    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    public static DownloadingThemes getInstance() {
        return INSTANCE;
    }

    public void add(String pkg) {
        packages.add(pkg);
    }

    public void remove(String pkg) {
        packages.remove(pkg);
    }

    public boolean contains(String pkg) {
        return packages.contains(pkg);
    }
}

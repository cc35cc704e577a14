/*
 * Maps each package name to a zip in the app's files folder, and rebuilds ThemeRepository's
 * ThemeItem entries from the zips found there. PackThemeDownloadService saves downloads to the
 * paths getPackFile gives, so a finished pack appears on the next reload.
 */
package bh;

import com.bralerix.plugin.manager.App;

import dh.ThemeItem;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Theme packs downloaded from the theme server: one zip per package in the app's "packs" folder. */
public final class PackThemeManager {
    public static final class Holder {
        public static final PackThemeManager INSTANCE = new PackThemeManager();
    }

    public File getPackFile(String pkg) {
        return new File(new File(App.getContext().getFilesDir(), "packs"), pkg + ".zip");
    }

    /** Makes every downloaded pack an installed theme of ThemeRepository, named by its theme.properties. */
    public void reloadThemes() {
        ThemeRepository repository = ThemeRepository.Companion.instance;
        // Only ThemeItem entries are cleared, so repeated reloads don't duplicate packs, and other
        // theme kinds stay.
        repository.themes.removeIf(theme -> theme instanceof ThemeItem);
        // getPackFile("") is used only for its parent folder; listFiles gives null when that
        // folder doesn't exist yet.
        File[] packs = getPackFile("").getParentFile().listFiles((dir, name) -> name.endsWith(".zip"));
        for (File pack : packs == null ? new File[0] : packs) {
            String pkg = pack.getName().substring(0, pack.getName().length() - 4);
            Properties properties = new Properties();
            try (ZipFile zip = new ZipFile(pack)) {
                ZipEntry entry = zip.getEntry("theme.properties");
                if (entry != null) {
                    properties.load(zip.getInputStream(entry));
                }
            } catch (IOException e) {
                // A zip that can't be opened or read is left out; one without theme.properties is
                // still listed under its package name.
                continue;
            }
            repository.themes.add(new ThemeItem(pkg, properties.getProperty("name", pkg), pkg));
        }
    }
}

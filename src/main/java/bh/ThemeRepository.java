package bh;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

import dh.ThemeItem;

import eh.PackageThemeInfo;
import eh.ThemeEntry;

import fh.ThemeBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes the app knows, looked up by package: theme apps installed on the device, the themes
 * kept in the app (bundled, downloaded, saved) and the ones the theme server listed. The current
 * theme's package is kept in the default SharedPreferences, so it outlives the process.
 */
public final class ThemeRepository {
    public static final String KEY_CURRENT_THEME = "current_theme";

    /** Bundled, downloaded and saved themes. */
    public final List<ThemeInfo> themes = new ArrayList<>();
    /** Themes the theme server listed. */
    public final List<ThemeEntry> onlineThemes = new ArrayList<>();

    public static final class Companion {
        public static final ThemeRepository instance = new ThemeRepository();
    }

    private static <T extends ThemeInfo> T find(List<? extends ThemeInfo> list, Class<T> kind, String packageName) {
        for (ThemeInfo theme : list) {
            if (kind.isInstance(theme) && theme.packageName.equals(packageName)) {
                return kind.cast(theme);
            }
        }
        return null;
    }

    /** A theme kept in the app. */
    public ThemeInfo findTheme(String packageName) {
        return find(themes, ThemeInfo.class, packageName);
    }

    public ThemeInfo findInstalledTheme(String packageName) {
        return findTheme(packageName);
    }

    public ThemeBundle findBundleTheme(String packageName) {
        return find(themes, ThemeBundle.class, packageName);
    }

    public boolean isBundledTheme(String packageName) {
        return findBundleTheme(packageName) != null;
    }

    public ArrayList<ThemeItem> getThemeItems() {
        ArrayList<ThemeItem> items = new ArrayList<>();
        for (ThemeInfo theme : themes) {
            if (theme instanceof ThemeItem) {
                items.add((ThemeItem) theme);
            }
        }
        return items;
    }

    /** A theme app installed on the device, named by its label. */
    public PackageThemeInfo findPackageTheme(String packageName) {
        PackageManager pm = App.getContext().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return new PackageThemeInfo(packageName, pm.getApplicationLabel(info).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public PackageThemeInfo findLocalTheme(String packageName) {
        return findPackageTheme(packageName);
    }

    public ThemeEntry findOnlineTheme(String packageName) {
        return find(onlineThemes, ThemeEntry.class, packageName);
    }

    public ThemeEntry findRemoteTheme(String packageName) {
        return findOnlineTheme(packageName);
    }

    /** The applied theme; this app's own until another is set. Null when it is known no more. */
    public ThemeInfo getCurrentTheme(Context context) {
        String packageName = prefs(context).getString(KEY_CURRENT_THEME, context.getPackageName());
        ThemeInfo theme = findTheme(packageName);
        if (theme == null) {
            theme = findPackageTheme(packageName);
        }
        return theme != null ? theme : findOnlineTheme(packageName);
    }

    public void setCurrentTheme(ThemeInfo theme) {
        prefs(App.getContext()).edit().putString(KEY_CURRENT_THEME, theme.packageName).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

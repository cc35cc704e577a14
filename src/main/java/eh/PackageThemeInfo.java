/*
 * An installed theme app whose id and package name are both its package name. Named drawables and
 * the app icon are read through the package manager from that app, and a missing package yields
 * null instead of an exception.
 */
package eh;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import bh.ThemeInfo;

import com.bralerix.plugin.manager.App;

/** A theme app installed on the device; its art is read from the package's own resources. */
public final class PackageThemeInfo extends ThemeInfo {
    public PackageThemeInfo(String packageName, String name) {
        // The package name fills both the id and the packageName slots of ThemeInfo.
        super(packageName, name, packageName);
    }

    @Override
    public Drawable getDrawable(String name) {
        try {
            Resources res = App.getContext().getPackageManager().getResourcesForApplication(packageName);
            // getIdentifier returns 0 when the package has no drawable of that name, and that case
            // maps to null below instead of a Resources.NotFoundException.
            int id = res.getIdentifier(name, "drawable", packageName);
            // A null theme loads the drawable without applying any theme attributes.
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Drawable getDefaultIcon() {
        try {
            return App.getContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Passes a result launcher and its intent straight to LauncherUtils.launch, adding nothing; the
 * class also extends ViewUtils.
 */
package util;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import bp.ViewUtils;
import launcher.LauncherUtils;

public final class Extensions extends ViewUtils {
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        LauncherUtils.launch(launcher, intent);
    }
}

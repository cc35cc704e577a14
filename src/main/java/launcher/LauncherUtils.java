package launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherUtils {
    /** Launches the intent; a missing target is logged instead of thrown. */
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

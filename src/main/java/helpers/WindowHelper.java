/*
 * Stops the window fitting system windows, so content draws under the status and navigation bars.
 * It then pads the content view by the bars' insets each time insets are applied.
 */
package helpers;

import android.app.Activity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/** Draws the screen behind the system bars and pads its content clear of them. */
public final class WindowHelper {
    public static void setupEdgeToEdge(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning CONSUMED stops the insets reaching child views, so they do not pad for the
            // bars a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }
}

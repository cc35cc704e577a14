/*
 * A click listener for the theme screen's status view. It asks the activity's theme view model to
 * load the theme data again and keeps no state of its own.
 */
package gl;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

/** Retry on the status view: loads the theme again. */
public final class ThemeRetryListener implements View.OnClickListener {
    private final ThemeDetailStyle2Activity activity;

    public ThemeRetryListener(ThemeDetailStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getThemeViewModel().loadData();
    }
}

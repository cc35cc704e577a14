package statusbar;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.chat.messenger.R;

/** Draws the status bar of a full-screen page in the page's background colour. */
public final class StatusBarUtils {
    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.diy_save_bg));
    }
}

/*
 * Reads a rated flag from the default shared preferences and builds an AlertDialog whose positive
 * button opens the store page through RatingHelper. show does not call canShow itself, so the
 * caller checks canShow first.
 */
package ei;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.chat.messenger.R;

import helpers.RatingHelper;

/** The dialog that asks the user to rate the app on the store; it is not offered again once rated. */
public final class RateDialogHelper {
    public static final String KEY_RATED = "com.kikatech.theme.shared.preference.key.RATE";
    public final SharedPreferences prefs;

    public RateDialogHelper(Activity activity) {
        // The default preferences file is used, so any code that stores KEY_RATED has to write to
        // that same file for canShow to see it.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public boolean canShow() {
        // A missing key counts as not rated, so canShow stays true until true is stored under
        // KEY_RATED.
        return !prefs.getBoolean(KEY_RATED, false);
    }

    public void show(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        // The dismiss listener runs however the dialog closes: either button, back, or a touch
        // outside. The later button passes null, so it only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> RatingHelper.openStorePage(activity))
                .setNegativeButton(R.string.rate_later, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}

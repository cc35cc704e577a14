/*
 * On a click, hands an explicit Intent for SetupKeyboardActivity, carrying no extras, to
 * LauncherUtils.launch together with the try-out activity's launcher field. The listener holds the
 * activity for as long as the view it is set on keeps the listener.
 */
package eg;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import launcher.LauncherUtils;

/** The try-out page's Activate opens the keyboard setup. */
public final class ActionClickListener implements View.OnClickListener {
    private final TryoutKeyboardActivity activity;
    public ActionClickListener(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.launch(activity.launcher, new Intent(activity, SetupKeyboardActivity.class));
    }
}

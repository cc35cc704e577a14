package eg;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import launcher.LauncherUtils;

/** Click listener of an owner; index 5: the try-out page's Activate opens the keyboard setup. */
public final class ActionClickListener implements View.OnClickListener {
    private final TryoutKeyboardActivity activity;
    private final int index;

    public ActionClickListener(TryoutKeyboardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 5) {
            LauncherUtils.launch(activity.launcher, new Intent(activity, SetupKeyboardActivity.class));
        }
    }
}

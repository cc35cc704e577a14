package callback;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Tap on the preview switch of DiyThemeSaveActivity; index 1 leads to the unlock, as the preview does. */
public final class PreviewSwitchCallback implements View.OnClickListener {
    private final DiyThemeSaveActivity activity;
    private final int index;

    public PreviewSwitchCallback(DiyThemeSaveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            activity.onUnlockClick();
        }
    }
}

package callback;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Tap on the preview switch of DiyThemeSaveActivity: it leads to the unlock, as the preview does. */
public final class PreviewSwitchCallback implements View.OnClickListener {
    private final DiyThemeSaveActivity activity;
    public PreviewSwitchCallback(DiyThemeSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUnlockClick();
    }
}

/*
 * Holds the DiyThemeSaveActivity that registered it and, when the setup screen returns, calls its
 * onClick with the apply view as if it had been tapped.
 */
package com.bralerix.themecreator;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Keyboard-setup result of DiyThemeSaveActivity: once set up, the apply tap is taken again. */
public final class ApplyAfterSetupCallback implements ActivityResultCallback<ActivityResult> {
    private final DiyThemeSaveActivity activity;

    public ApplyAfterSetupCallback(DiyThemeSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result, such as RESULT_CANCELED after backing out, leaves the screen
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
        }
    }
}

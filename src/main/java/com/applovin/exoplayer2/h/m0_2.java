package com.applovin.exoplayer2.h;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Keyboard-setup result of DiyThemeSaveActivity (index 10): once set up, the apply tap is taken again. */
public final class m0_2 implements ActivityResultCallback<ActivityResult> {
    private final DiyThemeSaveActivity activity;
    private final int index;

    public m0_2(DiyThemeSaveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (index == 10 && result.getResultCode() == Activity.RESULT_OK) {
            activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
        }
    }
}

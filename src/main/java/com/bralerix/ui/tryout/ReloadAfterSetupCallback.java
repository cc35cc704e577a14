/*
 * Reacts to an activity result on the try-out page: a RESULT_OK result starts TryoutLoader for the
 * activity, and any other result code, a cancel included, does nothing.
 */
package com.bralerix.ui.tryout;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import ag.CoroutineUtils;

import il.TryoutLoader;

/** The keyboard set up from the try-out page readies the try field. */
public final class ReloadAfterSetupCallback implements ActivityResultCallback<ActivityResult> {
    private final TryoutKeyboardActivity activity;

    public ReloadAfterSetupCallback(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // TryoutLoader goes to CoroutineUtils.launch along with the activity's lifecycle
            // scope, which AndroidX cancels when the activity is destroyed.
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new TryoutLoader(activity, null), 3);
        }
    }
}

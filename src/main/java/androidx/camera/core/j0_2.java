package androidx.camera.core;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import ag.CoroutineUtils;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import il.TryoutLoader;

/** Result callback of an owner; index 6: the keyboard set up from the try-out page readies the try field. */
public final class j0_2 implements ActivityResultCallback<ActivityResult> {
    private final TryoutKeyboardActivity activity;
    private final int index;

    public j0_2(TryoutKeyboardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (index == 6 && result.getResultCode() == Activity.RESULT_OK) {
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new TryoutLoader(activity, null), 3);
        }
    }
}

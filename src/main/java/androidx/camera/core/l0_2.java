package androidx.camera.core;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import pl.ThemeSaveUtils;

/** Runnable of an owner; index 7: once the preview shows, the soft input goes, so it can't cover it. */
public final class l0_2 implements Runnable {
    private final TryoutKeyboardActivity activity;
    private final int index;

    public l0_2(TryoutKeyboardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 7) {
            ThemeSaveUtils.hideSoftInput(activity);
        }
    }
}

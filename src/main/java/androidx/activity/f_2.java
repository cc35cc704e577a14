package androidx.activity;

import com.bralerix.ui.settings.AboutActivity;

/** Runnable of AboutActivity; index 5 resets the version tap count. */
public final class f_2 implements Runnable {
    private final AboutActivity activity;
    private final int index;

    public f_2(AboutActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 5) {
            activity.clickCount = AboutActivity.DEFAULT_CLICK_COUNT;
        }
    }
}

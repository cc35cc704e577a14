/*
 * Runnable that writes AboutActivity.DEFAULT_CLICK_COUNT into the activity's clickCount field each
 * time it runs, keeping a reference to the activity until then.
 */
package com.bralerix.ui.settings;

/** Resets the About screen's version tap count. */
public final class ResetClickCountTask implements Runnable {
    private final AboutActivity activity;

    public ResetClickCountTask(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clickCount = AboutActivity.DEFAULT_CLICK_COUNT;
    }
}

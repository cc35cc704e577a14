package com.bralerix.ui.tryout;

import pl.ThemeSaveUtils;

/** Once the preview shows, the soft input goes, so it can't cover it. */
public final class HideSoftInputTask implements Runnable {
    private final TryoutKeyboardActivity activity;

    public HideSoftInputTask(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThemeSaveUtils.hideSoftInput(activity);
    }
}

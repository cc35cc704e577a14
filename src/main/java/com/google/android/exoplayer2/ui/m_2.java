package com.google.android.exoplayer2.ui;

import android.app.Activity;

/** Closes the theme detail screen. */
public final class m_2 extends listeners.ClickHandler {
    public m_2(Activity activity, int index) {
        super(activity, index);
    }
}

package com.google.android.material.search;

import android.app.Activity;

import listeners.ClickHandler;

/** Toolbar back of the app menu: closes the screen. */
public final class e_2 extends ClickHandler {
    public e_2(Activity activity, int index) {
        super(activity, index);
    }
}

// Stand-in for the keyboard renderer's live theme preview: a plain frame that keeps the theme package it shows and whether it is paused.
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeyboardPreviewView extends FrameLayout {
    public String themePackage = "";
    public boolean paused;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        themePackage = packageName;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}

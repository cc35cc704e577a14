/*
 * Abstract base whose onCreate calls applyEdgeToEdge right after super.onCreate, before any code a
 * subclass puts after its own super call; subclasses also supply title and root view.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the screens that set their own content view. */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyEdgeToEdge();
    }

    public abstract String getPageTitle();

    public abstract View getRootView();

    public abstract void applyEdgeToEdge();
}

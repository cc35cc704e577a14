/*
 * Returns the activity's own ViewModelStore when invoked, so a ViewModelLazy keeps its ViewModel
 * there and it lives as long as that store.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** Gives a ViewModelLazy the activity's own ViewModelStore. */
public class StoreProducer implements Function0<ViewModelStore> {
    private final ComponentActivity activity;

    public StoreProducer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}

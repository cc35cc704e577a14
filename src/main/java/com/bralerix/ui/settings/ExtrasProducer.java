/*
 * Reads the activity's default creation extras only when invoked, so a ViewModelLazy gets them at
 * its first access, not when the lazy is built.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/** Gives a ViewModelLazy the activity's default creation extras. */
public class ExtrasProducer implements Function0<CreationExtras> {
    private final ComponentActivity activity;

    public ExtrasProducer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public CreationExtras invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}

/*
 * Looks up the activity's default ViewModelProvider factory only when invoked, so a ViewModelLazy
 * fetches it at first access rather than at construction.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Gives a ViewModelLazy the activity's default factory. */
public class FactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final ComponentActivity activity;

    public FactoryProducer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

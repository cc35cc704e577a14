/*
 * Passes the activity to the settings FactoryProducer unchanged for the try-out page and adds no
 * other members.
 */
package com.bralerix.ui.tryout;

import androidx.activity.ComponentActivity;

public final class ViewModelFactory extends com.bralerix.ui.settings.FactoryProducer {
    public ViewModelFactory(ComponentActivity activity) {
        super(activity);
    }
}

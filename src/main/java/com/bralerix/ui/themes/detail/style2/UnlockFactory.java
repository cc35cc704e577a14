/*
 * Passes the activity to the settings FactoryProducer unchanged for the unlock flow and adds no
 * other members.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class UnlockFactory extends com.bralerix.ui.settings.FactoryProducer {
    public UnlockFactory(ComponentActivity activity) {
        super(activity);
    }
}

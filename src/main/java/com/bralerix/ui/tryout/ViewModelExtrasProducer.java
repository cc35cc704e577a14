/*
 * Passes the activity to the settings ExtrasProducer unchanged for the try-out page and adds no
 * other members.
 */
package com.bralerix.ui.tryout;

import androidx.activity.ComponentActivity;

public final class ViewModelExtrasProducer extends com.bralerix.ui.settings.ExtrasProducer {
    public ViewModelExtrasProducer(ComponentActivity activity) {
        super(activity);
    }
}

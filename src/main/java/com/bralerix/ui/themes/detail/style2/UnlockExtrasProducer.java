/*
 * Passes the activity to the settings ExtrasProducer unchanged, for the unlock flow, and adds no
 * members of its own.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class UnlockExtrasProducer extends com.bralerix.ui.settings.ExtrasProducer {
    public UnlockExtrasProducer(ComponentActivity activity) {
        super(activity);
    }
}

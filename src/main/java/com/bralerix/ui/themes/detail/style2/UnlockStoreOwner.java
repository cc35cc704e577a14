/*
 * Passes the activity to the settings StoreProducer unchanged for the unlock flow and adds no
 * other members.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class UnlockStoreOwner extends com.bralerix.ui.settings.StoreProducer {
    public UnlockStoreOwner(ComponentActivity activity) {
        super(activity);
    }
}

/*
 * Passes the activity to the settings StoreProducer unchanged for the try-out page and adds no
 * other members.
 */
package com.bralerix.ui.tryout;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProducer extends com.bralerix.ui.settings.StoreProducer {
    public ViewModelStoreProducer(ComponentActivity activity) {
        super(activity);
    }
}

/*
 * Passes the activity to the settings StoreProducer unchanged, for the theme detail page, with no
 * members of its own.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class ThemeDetailStoreOwner extends com.bralerix.ui.settings.StoreProducer {
    public ThemeDetailStoreOwner(ComponentActivity activity) {
        super(activity);
    }
}

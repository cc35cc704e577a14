/*
 * Subclass of ExtrasProducer that adds nothing; invoking it returns the activity's default
 * creation extras.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class ThemeDetailExtrasProducer extends com.bralerix.ui.settings.ExtrasProducer {
    public ThemeDetailExtrasProducer(ComponentActivity activity) {
        super(activity);
    }
}

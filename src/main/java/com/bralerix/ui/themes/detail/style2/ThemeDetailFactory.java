/*
 * Subclass of FactoryProducer that adds nothing; it yields the activity's default factory.
 */
package com.bralerix.ui.themes.detail.style2;

import androidx.activity.ComponentActivity;

public final class ThemeDetailFactory extends com.bralerix.ui.settings.FactoryProducer {
    public ThemeDetailFactory(ComponentActivity activity) {
        super(activity);
    }
}

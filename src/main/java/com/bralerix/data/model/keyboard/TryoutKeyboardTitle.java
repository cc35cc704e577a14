/*
 * Immutable title row of the try-out list, holding an int type and the title text, both set once.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The try-out list's title row. */
public final class TryoutKeyboardTitle implements Multiple {
    public final int type;
    public final String title;

    public TryoutKeyboardTitle(int type, String title) {
        this.type = type;
        this.title = title;
    }
}

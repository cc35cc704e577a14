package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** An ad row of the try-out list. */
public final class TryoutKeyboardAd implements Multiple {
}

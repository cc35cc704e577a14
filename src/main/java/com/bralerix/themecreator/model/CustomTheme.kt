package com.bralerix.themecreator.model

import java.io.Serializable

/** A keyboard theme the user made in the theme creator; [timeStamp] is when it was made. */
class CustomTheme(
    val sound: String?,
    val buttonEffect: ButtonEffectItem?,
    val timeStamp: Long,
    var isSaved: Boolean
) : Serializable

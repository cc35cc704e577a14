package com.bralerix.themecreator.model

import java.io.Serializable

/** The key-press effect of a custom theme; type 0 is none. */
class ButtonEffectItem(val id: Int, val type: Int) : Serializable

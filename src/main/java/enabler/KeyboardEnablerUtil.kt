package enabler

import android.os.Bundle

object KeyboardEnablerUtil {
    /** The extra_bundle for SetupKeyboardActivity when a screen sends the user to setup on its own. */
    fun buildFramedStackBundle() = Bundle()
}

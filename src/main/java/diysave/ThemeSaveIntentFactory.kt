package diysave

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bralerix.themecreator.model.CustomTheme

/** Makes the save screen's view model with the custom theme that its Intent carries. */
class ThemeSaveIntentFactory(private val intent: Intent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DiyThemeSaveViewModel(intent.getSerializableExtra(EXTRA_CUSTOM_THEME) as CustomTheme?) as T

    companion object {
        const val EXTRA_CUSTOM_THEME = "extra_custom_theme"
    }
}

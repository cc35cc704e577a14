package customtheme

import bh.ThemeRepository
import ch.ThemeSaveInfo
import com.bralerix.plugin.manager.App
import com.bralerix.themecreator.model.CustomTheme
import com.ikeyboard.theme.chat.messenger.R
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The user's custom themes: kept in [store], known to ThemeRepository as saved themes, applied as the current theme. */
class CustomThemeManager private constructor() {
    val store = Store()

    /** Adds the theme to the store (sync writes it) and gives it as a saved theme, keyed by its time stamp. */
    fun saveTheme(theme: CustomTheme): ThemeSaveInfo {
        store.themes.add(theme)
        return saveInfo(theme)
    }

    /** Puts the stored themes into ThemeRepository in place of the saved themes it had. */
    fun refresh() {
        val themes = ThemeRepository.Companion.instance.themes
        themes.removeAll { it is ThemeSaveInfo }
        store.themes.mapTo(themes) { saveInfo(it) }
    }

    fun applyTheme(saveInfo: ThemeSaveInfo) = ThemeRepository.Companion.instance.setCurrentTheme(saveInfo)

    private fun saveInfo(theme: CustomTheme) =
        ThemeSaveInfo("diy_${theme.timeStamp}", App.getContext().getString(R.string.diy_theme_name), theme)

    /** The custom themes, kept in the file custom_themes of the app's files. */
    class Store {
        private val file get() = File(App.getContext().filesDir, "custom_themes")

        @Suppress("UNCHECKED_CAST")
        val themes: ArrayList<CustomTheme> =
            if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as ArrayList<CustomTheme> }
            else ArrayList()

        fun sync() = ObjectOutputStream(file.outputStream()).use { it.writeObject(themes) }
    }

    object Holder {
        val INSTANCE = CustomThemeManager()
    }
}

package setting

import android.content.Context
import com.bralerix.plugin.manager.App

/** The keyboard's settings, kept in the app's preferences "settings". */
class SettingService {
    private val prefs get() = App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun currentVolume() = prefs.getInt("sound_volume", 50)

    fun setSoundEnabled(enabled: Boolean) = prefs.edit().putBoolean("sound_enabled", enabled).apply()
}

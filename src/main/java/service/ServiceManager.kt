package service

import setting.SettingService

/** Kinds of the app's services. */
enum class ServiceType { SERVICE_SETTING }

/** Gives the app's service of each kind. */
object ServiceManager {
    private val settingService = SettingService()

    fun getService(type: ServiceType): Any = when (type) {
        ServiceType.SERVICE_SETTING -> settingService
    }
}

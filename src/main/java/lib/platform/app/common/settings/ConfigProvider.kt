package lib.platform.app.common.settings

import app.config.xml.AppConfig

/**
 * Hands the app's configuration to the launch delegate.
 */
class ConfigProvider private constructor() {

    fun getConfig(): AppConfig = AppConfig.getInstance()

    companion object {
        private val shared by lazy { ConfigProvider() }

        @JvmStatic
        fun getInstance(): ConfigProvider = shared
    }
}

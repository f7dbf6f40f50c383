package app.binding.timer

import android.content.Context
import app.analytics.event.ConfigReader
import app.base.config.ConfigKeys

/**
 * The remote config switches that hold back a tab's fragment, read from the loaded config
 * (an unset switch is off), and the report of a fragment held back by one, with the caller's code.
 */
object CacheSettings {

    @JvmStatic
    fun isAvailable(context: Context): Boolean = ConfigReader.getBoolean(ConfigKeys.availableSkip)

    @JvmStatic
    fun isDisabled(): Boolean = ConfigReader.getBoolean(ConfigKeys.disabledSkip)

    @JvmStatic
    fun isPaused(): Boolean = ConfigReader.getBoolean(ConfigKeys.pausedSkip)

    @JvmStatic
    fun reportAvailable(code: Int) = report(ConfigKeys.availableSkip, code)

    @JvmStatic
    fun reportDisabled(code: Int) = report(ConfigKeys.disabledSkip, code)

    @JvmStatic
    fun reportPaused(code: Int) = report(ConfigKeys.pausedSkip, code)

    private fun report(key: String, code: Int) = AnalyticsBridge.report(key, mapOf("code" to code))
}

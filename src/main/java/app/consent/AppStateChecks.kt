package app.consent

import app.analytics.event.ConfigStore
import app.binding.timer.AppSdk
import app.util.security.strings.codec.StringCipher
import com.protect.runtime.strings.StringDecoder

object AppStateChecks {
    /** True when no config snapshot exists or it is not enabled. */
    fun isSessionInvalid(): Boolean {
        val cfg = ConfigStore.configSnapshot
        return cfg == null || !cfg.hasAnyConfig()
    }

    /** Compares a stored config value with a fixed expected value. */
    fun matchesConfiguredValue(): Boolean {
        return ConfigStore.getString(StringDecoder.decode(byteArrayOf(), 229)) == StringCipher.decrypt(byteArrayOf(), 50)
    }

    fun shouldSkipCheck(): Boolean = isRestricted() || isSessionInvalid()

    /** True when the stored config value is empty or equals a fixed value. */
    fun isEmptyOrMatching(): Boolean {
        val s = ConfigStore.getString(StringDecoder.decode(byteArrayOf(), 155))
        return s.isEmpty() || s == StringDecoder.decode(byteArrayOf(), 156)
    }

    fun isRestricted(): Boolean = AppSdk.isInitDone()
}

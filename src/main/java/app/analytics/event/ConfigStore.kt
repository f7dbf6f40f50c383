package app.analytics.event

import app.api.model.DataRepository
import app.binding.timer.AppSdk
import app.data.model.ApiResponse

/**
 * Utility helper for accessing cached application configuration values.
 *
 * This class retrieves configuration information from the current session
 * response cached inside [SessionHolder].
 */
object ConfigStore {
    @JvmStatic
    var currentValue: String = AppSdk.getAppInfoValue()

    // Intentionally empty.
    @JvmStatic
    fun warmUp() {
    }

    /**
     * Gets the full configuration snapshot from the active session.
     *
     * @return active [ConfigBundle] instance, or `null` if none exists
     */
    val configSnapshot: ConfigBundle?
        get() {
            val _response: ApiResponse<ConfigBundle>? =
                DataRepository.SessionHolder.instance.items
            val _result = (_response?.data)
            return _result
        }

    /**
     * Gets the configuration parameter map.
     *
     * @return key-value configuration map, or `null` if not available
     */
    @Synchronized
    fun getConfigMap(): Map<String, String>? {
        val _configObj = configSnapshot
        val _result = (_configObj?.getParams())
        return _result
    }

    /**
     * Retrieves a string configuration value.
     *
     * @param key configuration key
     * @return configuration value or empty string
     */
    fun getString(key: String): String {
        val _configMap = getConfigMap()
        val _result = (_configMap?.get(key) ?: "")
        return _result
    }

    /**
     * Retrieves an integer configuration value.
     *
     * @param key configuration key
     * @param defaultValue fallback value
     * @return configuration value or fallback
     */
    fun getInt(key: String, defaultValue: Int): Int {
        val _valueStr = getString(key)
        val _result = if (_valueStr.isEmpty()) {
            defaultValue
        } else {
            try {
                _valueStr.toInt()
            } catch (_exception: Exception) {
                defaultValue
            }
        }
        return _result
    }

    /**
     * Retrieves a boolean configuration value.
     *
     * @param key configuration key
     * @param defaultValue fallback value
     * @return boolean configuration value
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val _result = (getInt(key, if (defaultValue) 1 else 0) != 0)
        return _result
    }

    /**
     * Splits a comma separated configuration value into a string array.
     *
     * @param csv configuration key containing comma separated values
     * @return split values array
     */
    fun splitCsv(csv: String): Array<String> {
        val _value = getString(csv)
        val _result = when {
            _value.isEmpty() -> arrayOf<String>()
            else -> {
                val _parts = _value.split(',')
                if (_parts.isEmpty()) {
                    arrayOf()
                } else {
                    _parts.map { it.trim() }.toTypedArray()
                }
            }
        }
        return _result
    }

    /**
     * Parses a comma separated configuration value into integers.
     *
     * @param csv configuration key
     * @return integer array
     */
    fun parseIntList(csv: String): IntArray {
        val _parts = splitCsv(csv)
        val _result = when {
            _parts.isEmpty() -> IntArray(0)
            else -> {
                val _buffer = IntArray(_parts.size)
                var _index = 0
                while (_index < _parts.size) {
                    _buffer[_index] =
                        _parts[_index].toIntOrNull() ?: 0
                    _index++
                }
                _buffer
            }
        }
        return _result
    }
}

package lib.feature.net.http.client.config

import android.content.Context

/**
 * Settings of the app's HTTP layer, set once at start: context, verbose logging,
 * entry hosts, retry on failure and per-key timeouts (milliseconds).
 */
class HttpConfigurator private constructor() {
    private var context: Context? = null
    private var verbose = false
    private var retryOnFailure = false
    private val entries = mutableListOf<String>()
    private val timeouts = mutableMapOf<String, Long>()

    fun setContext(context: Context) = apply { this.context = context }

    fun setVerbose(verbose: Boolean) = apply { this.verbose = verbose }

    fun addEntry(entry: String) = apply { entries.add(entry) }

    fun setRetryOnFailure(retry: Boolean) = apply { retryOnFailure = retry }

    fun setTimeout(key: String, millis: Long) = apply { timeouts[key] = millis }

    companion object {
        private val shared by lazy { HttpConfigurator() }

        @JvmStatic
        fun getInstance(): HttpConfigurator = shared
    }
}

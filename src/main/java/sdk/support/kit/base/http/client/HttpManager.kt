package sdk.support.kit.base.http.client

import okhttp3.OkHttpClient
import sdk.network.impl.engine.custom.CustomHttpEngine

/**
 * The configuration of the app's HTTP stack: its engine, by default OkHttp.
 */
object HttpManager {
    private val config = Config(CustomHttpEngine(CustomHttpEngine.Options(OkHttpClient::class.java)))

    fun config(): Config = config

    class Config(private val engine: Any) {
        fun engine(): Any = engine
    }
}

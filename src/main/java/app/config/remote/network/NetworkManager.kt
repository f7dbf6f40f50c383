package app.config.remote.network

import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the remote config, one client per server address.
 */
class NetworkManager private constructor() {
    private val client by lazy { OkHttpClient() }
    private val services = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(baseUrl: String, service: Class<T>): T =
        services.getOrPut(baseUrl + "|" + service.name) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service) as Any
        } as T

    companion object {
        private val shared by lazy { NetworkManager() }

        @JvmStatic
        fun getInstance(): NetworkManager = shared
    }
}

/*
 * Builds one Retrofit service for the AdListener interface on first access and hands it out
 * through api. Its OkHttp client shares NetworkConfig's dispatcher, adds a header carrying the
 * device SDK level, logs full bodies and applies QueryParamInterceptor. The service accepts RxJava
 * 3 and coroutine return types and converts bodies with Gson.
 */
package app.net.response

import android.os.Build
import app.net.coroutines.CoroutineCallAdapterFactory
import app.net.coroutines.DebugLogSink
import app.net.coroutines.NetworkConfig
import app.util.text.helper.MiscHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiHolder {
    private val baseUrl = MiscHelper.decode(byteArrayOf(), 129)

    /**
     * Kotlin's default lazy is synchronized, so the client and service are built once even if
     * several threads read api at the same time.
     */
    private val serviceLazy : Lazy<AdListener> = lazy {
        val okClient = OkHttpClient.Builder()
            .dispatcher(NetworkConfig.dispatcher)
            .addInterceptor(
                NetworkConfig.HeaderInterceptor("${MiscHelper.decode(byteArrayOf(), 236)}${Build.VERSION.SDK_INT};")
            )
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(300L, TimeUnit.SECONDS)
            .readTimeout(300L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor(DebugLogSink()).apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(QueryParamInterceptor())
            .build()

        // Retrofit asks the call adapter factories in the order they were added, so the RxJava
        // adapter sees each return type first.
        Retrofit.Builder()
            .client(okClient)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build()
            .create(AdListener::class.java)
    }

    val api: AdListener
        get() = serviceLazy.value
}

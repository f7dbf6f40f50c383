/*
 * Builds one Retrofit instance on first use and creates UserApi proxies from it. The lazy block
 * runs once, so later getPushService calls reuse the same Retrofit and its OkHttp client.
 */
package app.network.client

import app.network.NetworkProvider
import com.textguard.core.codec.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import o000o0O.oooOOOoo.oo0oOoOO.oo0oOoOO
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ServiceLocator {
    private val TAG = StringDecoder.decode(byteArrayOf(), 169)

    private val retrofitLazy = lazy {
        val okHttpClient = NetworkProvider.buildClient(true, false)
        val builder = Retrofit.Builder().apply {
            baseUrl(StringDecoder.decode(byteArrayOf(), 121))
            client(okHttpClient)
            // Calls made through this adapter subscribe on the RxJava io scheduler.
            callAdapterFactories().add(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            converterFactories().add(oo0oOoOO.oOO0Oo0())
        }
        builder.build()
    }

    private fun getRetrofit() = retrofitLazy.value

    /**
     * Each call asks Retrofit for a new UserApi proxy over the shared instance.
     */
    fun getPushService(): UserApi = getRetrofit().create(UserApi::class.java)
}

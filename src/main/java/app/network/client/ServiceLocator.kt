package app.network.client

import app.network.NetworkProvider
import com.textguard.core.codec.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import o000o0O.oooO0oOo
import o000o0O.oooOOOoo.oo0oOoOO.oo0oOoOO
import o000ooO0.oo0oOoOO.oo0oOoOO.oo0oOoOO.o0o0OOO_2

object ServiceLocator {
    private val TAG = StringDecoder.decode(byteArrayOf(), 169)

    private val retrofitLazy = lazy {
        val okHttpClient = NetworkProvider.buildClient(true, false)
        val builder = oooO0oOo.oOoOoOO_2().apply {
            oOO0Oo0(StringDecoder.decode(byteArrayOf(), 121))
            o000ooO0(okHttpClient)
            o000ooO0.add(o0o0OOO_2.oo0OO00o(Schedulers.io()))
            oo0OO00o.add(oo0oOoOO.oOO0Oo0())
        }
        builder.oo0OO00o()
    }

    private fun getRetrofit() = retrofitLazy.value

    fun getPushService(): UserApi = getRetrofit().oOoOoOO(UserApi::class.java)
}

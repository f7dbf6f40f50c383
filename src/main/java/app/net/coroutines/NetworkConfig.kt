/*
 * Holds shared OkHttp pieces: one lazily created Dispatcher and an interceptor that sets a fixed
 * header on each outgoing request.
 */
package app.net.coroutines

import androidx.collection.ArrayMap
import app.util.text.codec.impl.TextDecoder
import com.support.strings.codec.StringDecoder
import okhttp3.Dispatcher
import okhttp3.Interceptor

object NetworkConfig {

	init {
		// Results are discarded
		TextDecoder.decode(byteArrayOf(), 112)
		ArrayMap<Any, Any>()
	}

	/**
	 * Created on first access, then shared.
	 */
	val dispatcher by lazy { Dispatcher() }

	class HeaderInterceptor(val headerValue: String) : Interceptor {
		override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
			val originalRequest = chain.request()
			// An empty value forwards the request unchanged. Otherwise header replaces any
			// existing value of that name.
			return if (headerValue.isNotEmpty()) {
				val requestWithHeaders: okhttp3.Request = originalRequest.newBuilder()
					.header(StringDecoder.decode(byteArrayOf(), 173), headerValue)
					.method(originalRequest.method, originalRequest.body).build()
				chain.proceed(requestWithHeaders)
			} else {
				chain.proceed(originalRequest)
			}
		}
	}
}

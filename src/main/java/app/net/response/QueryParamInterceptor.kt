/*
 * Rewrites outgoing OkHttp requests according to their method. For one decoded method name, it
 * builds a name/value list from decoded constant names, the current time and the URL's own query
 * pairs. It then removes every query parameter from the URL, appends one decoded parameter with an
 * empty value, logs the new URL and swaps that URL into the request. A second decoded method, or
 * any method matching neither branch, leaves the request untouched, and the request is always
 * passed to chain.proceed.
 */
package app.net.response

import app.databinding.state.AppLog2
import app.databinding.factory.ProviderHolder
import app.text.cipher.TextCipher
import com.shared.strings.codec.StringDecoder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For one request method, collects the URL's query parameters next to a fixed
 * parameter list, strips them from the URL and adds one parameter instead.
 * All other requests pass through unchanged.
 */
class QueryParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()

        when (originalRequest.method) {
            TextCipher.decode(byteArrayOf(), 153) -> {
                val key0 = TextCipher.decode(byteArrayOf(), 28)
                ProviderHolder.ensureLoaded()
                val key1 = TextCipher.decode(byteArrayOf(), 219)
                ProviderHolder.ensureLoaded()
                val key4 = TextCipher.decode(byteArrayOf(), 228)
                ProviderHolder.ensureLoaded()
                val key5 = TextCipher.decode(byteArrayOf(), 188)
                ProviderHolder.ensureLoaded()
                val key6 = TextCipher.decode(byteArrayOf(), 127)
                ProviderHolder.ensureLoaded()
                val key7 = StringDecoder.decode(byteArrayOf(), 152)
                ProviderHolder.ensureLoaded()
                // The timestamp entry is read at call time, so each intercepted request gets its
                // own millisecond value; the other constant entries pair decoded names with empty
                // strings.
                val fixedParams = mutableListOf(
                    key0 to "",
                    key1 to "",
                    TextCipher.decode(byteArrayOf(), 142) to StringDecoder.decode(byteArrayOf(), 17),
                    TextCipher.decode(byteArrayOf(), 178) to System.currentTimeMillis().toString(),
                    key4 to "",
                    key5 to "",
                    key6 to "",
                    key7 to ""
                )

                val existingUrl = originalRequest.url
                val builder = existingUrl.newBuilder()

                // The loop reads names from the original URL while removals go to the separate
                // builder. For ?a=1&a=2&b, only the pair a to 1 is added, and b is skipped because
                // its value is null, yet both a and b are removed.
                for (name in existingUrl.queryParameterNames) {
                    existingUrl.queryParameterValues(name)[0]?.let { value ->
                        fixedParams.add(name to value)
                    }
                    builder.removeAllQueryParameters(name)
                }

                // After the loop, the rebuilt URL carries only this parameter.
                builder.addQueryParameter(TextCipher.decode(byteArrayOf(), 165), "")

                AppLog2.log(StringDecoder.decode(byteArrayOf(), 18) + builder.build().toUrl())

                originalRequest = originalRequest.newBuilder()
                    .url(builder.build())
                    .build()
            }
            TextCipher.decode(byteArrayOf(), 144) -> {
                // passthrough: no modifications
            }
        }

        return chain.proceed(originalRequest)
    }
}

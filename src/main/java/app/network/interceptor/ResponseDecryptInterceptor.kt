/*
 * Passes every response body's text through HttpClientFactory.patchJsonBody and keeps the original
 * content type; if patching throws, the unchanged text is forwarded.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.autosize.core.network.HttpClientFactory

class ResponseDecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        val contentType = body?.contentType()
        // This read consumes the body, so a new one is built below; a missing body becomes empty
        // text.
        val originJson = body?.string() ?: ""
        val patchedJson = try {
            HttpClientFactory.patchJsonBody(originJson)
        } catch (e: Exception) {
            e.printStackTrace()
            originJson
        }

        return response.newBuilder()
            .body(patchedJson.toResponseBody(contentType))
            .build()
    }
}

package app.autosize.core.network.converter

import app.autosize.core.network.HttpClientFactory
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the app's API responses: the encrypted data field is decrypted in place
 * ([HttpClientFactory.patchJsonBody]) before the JSON is read into the declared type.
 */
class ApiConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        Converter<ResponseBody, Any?> { body -> body.use { gson.fromJson(HttpClientFactory.patchJsonBody(it.string()), type) } }

    companion object {
        @JvmStatic
        fun create(): ApiConverterFactory = ApiConverterFactory(Gson())
    }
}

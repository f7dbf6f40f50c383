/*
 * Builds a Retrofit weather service on first use and provides helpers that turn a chart request
 * into a JSON body and run a suspend API call as a Flow. The service is created only when
 * serviceLazy is first read, which is when the base URL is fetched from AppSdk parameters and
 * logged. buildRequestBody puts the request's longitude, latitude, steps, force and begin values,
 * plus one fixed entry, into a map, logs it and serializes it with Gson. sendRequest runs a
 * producer inside a flow and emits only successful data.
 */
package app.network.upload

import app.binding.timer.AppSdk
import app.warp.request.model.ChartRequest
import app.databinding.state.AppLog2
import app.geocode.model.ApiResponse2
import app.secure.strings.codec.runtime.StringCipher
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.textguard.runtime.util.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.geocode.model.ApiResponse
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiRequests {
    // 使用 lazy 延迟初始化 service
    val serviceLazy: Lazy<WeatherApi> = lazy {
        val baseUrl = AppSdk.getParam(StringDecoder.decode(byteArrayOf(), 103))
        AppLog2.log("${StringDecoder.decode(byteArrayOf(), 185)}$baseUrl")
        // 使用 Retrofit 构建库
        val retrofit = Retrofit.Builder().apply {
            this.baseUrl(baseUrl)
            // The RxJava3 adapter makes Rx-returning calls subscribe on the io scheduler, and the
            // Gson converter parses response bodies.
            callAdapterFactories().add(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            converterFactories().add(GsonConverterFactory.create())
        }.build()

        // Retrofit builds the WeatherApi implementation from the interface's declared methods.
        retrofit.create(WeatherApi::class.java)
    }

    /**
     * 将请求参数转换为 JSON 格式的参数
     *
     * @param request 请求参数
     * @param tag 日志中附带的标识
     * @return JSON 格式的参数
     */
    fun buildRequestBody(request: ChartRequest, tag: String): RequestBody {
        // A HashMap keeps no insertion order, so the JSON fields may not appear in the order
        // listed here.
        val body = hashMapOf(
            StringCipher.decode(byteArrayOf(), 151) to request.longitude,
            StringCipher.decode(byteArrayOf(), 244) to request.latitude,
            StringDecoder.decode(byteArrayOf(), 222) to request.steps,
            StringCipher.decode(byteArrayOf(), 4) to request.force,
            StringDecoder.decode(byteArrayOf(), 0) to request.begin,
            StringCipher.decode(byteArrayOf(), 31) to StringDecoder.decode(byteArrayOf(), 159),
        )
        AppLog2.log("${StringCipher.decode(byteArrayOf(), 101)}$tag $body")
        val jsonString: String? = try {
            val gson: Gson = GsonBuilder().create()
            gson.toJson(body)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return jsonString!!.toRequestBody()
    }

    /**
     * The producer runs upstream of flowOn, so it executes on Dispatchers.IO while the collector
     * keeps its own context. Exceptions it throws go to the AdError2 handler passed to catch
     * instead of the collector.
     */
    fun sendRequest(function: suspend () -> ApiResponse2<out ApiResponse<*>>): Flow<ApiResponse<*>?>  = flow {
        collectSource(function)
    }.catch(AdError2()).flowOn(Dispatchers.IO)
}

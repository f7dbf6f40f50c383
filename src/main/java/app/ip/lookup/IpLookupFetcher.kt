/*
 * Performs a blocking HTTP lookup with a shared client and request, logs the status code and body,
 * and unwraps the data field of an ApiResponse parsed by Gson.
 */
package app.ip.lookup

import android.os.Handler
import android.os.Looper
import app.data.model.ApiResponse
import app.ip.model.IpInfo
import app.logging2.Logs
import app.util.codec.strings.StringCodec
import com.google.gson.reflect.TypeToken
import com.shield.text.decode.StringDecoder
import kotlinx.coroutines.CoroutineScope
import java.net.UnknownHostException

/**
 * Runs the IP lookup request and returns its data, or null on any failure;
 * a host that can't be resolved is reported on the main thread.
 */
val fetchIpInfo: suspend CoroutineScope.() -> IpInfo? = {
    try {
        // execute() blocks the calling coroutine's thread until the response arrives; network
        // errors are thrown here and end in the outer catch.
        val response = IpLookupFetcher.client.newCall(IpLookupFetcher.request).execute()
        val responseBody = response.body?.string()
        Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 228), StringDecoder.decode(byteArrayOf(), 39) + response.code)
        Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 237), StringCodec.decode(byteArrayOf(), 111) + responseBody)
        // A malformed body is logged and gives null instead of escaping, so the result falls
        // through as null.
        val response1 : ApiResponse<IpInfo>? = try {
            IpLookupFetcher.gson.fromJson(responseBody, object : TypeToken<ApiResponse<IpInfo>>() {}.type)
        } catch (e : Exception) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 95), StringDecoder.decode(byteArrayOf(), 57) + e)
            null
        }
        response1?.data

    } catch (e: Throwable) {
        // Only an unresolved host causes a main-thread notice; every other failure returns null
        // without one.
        if (e is UnknownHostException) {
            Handler(Looper.getMainLooper()).post(UnknownHostNotifier)
        }
        null
    }

}

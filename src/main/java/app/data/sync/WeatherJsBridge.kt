/*
 * Exposes methods that JavaScript in the given WebView can call: one loads a URL built around a
 * location string, one parses a JSON geocode result with Gson and passes it to the optional
 * callback, and one increments a load counter. These calls arrive on a background thread, so the
 * URL load is moved to the main dispatcher and the counter is updated with postValue.
 */
package app.data.sync

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.security.strings.text.codec.TextDecoder
import app.geocode.model.GeocodeResult
import app.logging2.Logs
import com.protect.strings.codec.StringDecoder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WeatherJsBridge(val webView: WebView) {

    val loadCount = MutableLiveData(0)
    var callback: ((GeocodeResult) -> Unit)? = null

    @JavascriptInterface
    fun sendCurrentLocation(location: String) {
        Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 214), StringDecoder.decode(byteArrayOf(), 205) + location)
        GlobalScope.launch(Dispatchers.Main) {
            webView.loadUrl(TextDecoder.decode(byteArrayOf(), 115) + location + TextDecoder.decode(byteArrayOf(), 118))
        }
    }

    @JavascriptInterface
    fun postWeatherInfo(json: String?) {
        Logs.verbose(StringDecoder.decode(byteArrayOf(), 20), StringDecoder.decode(byteArrayOf(), 42) + json)
        if (json != null) {
            // Only a non-null string is parsed; the result goes to whatever callback is set at
            // that moment, and nothing happens if it is null.
            val loaction = Gson().fromJson(json, GeocodeResult::class.java)
            callback?.invoke(loaction)
        }
    }

    @JavascriptInterface
    fun startLocation() {
        Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 112), TextDecoder.decode(byteArrayOf(), 157))
        // Posts the current value plus one, so starting from 0 the first call posts 1.
        loadCount.postValue(loadCount.value?.plus(1))
    }
}

/*
 * Gets one device location and hands a geocode result to the callback by way of a web page. load()
 * first makes sure the shared LocationProvider instance exists, then suspends until the
 * continuation given to LocationTask and LocationResumeLambda is resumed with a Location or null;
 * null ends with callback(null). Otherwise the coordinates may be shifted, formatted as text and
 * appended to a URL loaded in a new WebView, whose WeatherJsBridge forwards the page's result to
 * the same callback.
 */
package app.data.sync

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import app.security.strings.text.codec.TextDecoder
import app.geocode.model.GeocodeResult
import app.location2.LocationProvider
import app.location2.LocationResumeLambda
import app.location2.LocationTask
import app.location2.SingleLocationListener
import app.logging2.Logs
import com.protect.strings.codec.StringDecoder
import kotlin.coroutines.suspendCoroutine
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class WeatherLocationLoader(
    private val context: Context,
    private val callback: (GeocodeResult?) -> Unit
) {

    suspend fun load() {
        // The provider is built once, from the application context rather than the caller's
        // context, and reused by later calls.
        if (LocationProvider.instance == null) {
            val applicationContext = context.applicationContext
            val manager = applicationContext.getSystemService(StringDecoder.decode(byteArrayOf(), 159)) as LocationManager
            LocationProvider.instance = LocationProvider(applicationContext, manager)
        }
        val locationProvider = LocationProvider.instance as LocationProvider

        val location = suspendCoroutine<Location?> { cont ->
            val singleLocationRunnable =
                LocationTask(locationProvider, cont)
            val handler = Handler(Looper.getMainLooper())
            // LocationTask runs on the main looper 3000 ms later; the same handler and task also
            // go to LocationResumeLambda, which the listener receives.
            handler.postDelayed(singleLocationRunnable, 3000)

            val resumable = LocationResumeLambda(handler, singleLocationRunnable, cont)
            Logs.verbose(TextDecoder.decode(byteArrayOf(), 248), TextDecoder.decode(byteArrayOf(), 48))

            val provider = TextDecoder.decode(byteArrayOf(), 67)
            // Zero minimum time and zero minimum distance ask for every fix as soon as it arrives.
            locationProvider
                .locationManager
                .requestLocationUpdates(
                    provider,
                    0,
                    0f,
                    SingleLocationListener(resumable, locationProvider)
                )
        }
        Logs.verbose(StringDecoder.decode(byteArrayOf(), 252), StringDecoder.decode(byteArrayOf(), 64) + location)

        if (location == null) {
            callback(null)
            return
        }

        val longitude = location.longitude
        val latitude = location.latitude

        // Points inside the China bounding box are shifted to the GCJ-02 datum
        val gcj = if (longitude !in 72.004..137.8347 || latitude !in 0.8293..55.8271) {
            longitude to latitude
        } else {
            val a = 6378245.0
            val ee = 0.00669342162296594323

            // Offsets are measured from 105 E, 35 N; longitude 116.4 and latitude 39.9 give x =
            // 11.4 and y = 4.9.
            val x = longitude - 105.0
            val y = latitude - 35.0
            val g = y * 2.0
            val h = x * 2.0

            // lat takes h (2x) as its linear term and lon takes g (2y), before the sine
            // corrections are added.
            var lat = -100.0 + h + 3.0 * y + 0.2 * y * y + 0.1 * x * y
            lat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(h * PI)) * 2.0 / 3.0
            lat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
            lat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0

            var lon = 300.0 + x + g + 0.1 * x * x + 0.1 * x * y
            lon += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(h * PI)) * 2.0 / 3.0
            lon += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
            lon += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0

            // The offsets become degrees on the ellipsoid with radius a and eccentricity squared
            // ee: lon is divided by the parallel's radius term, lat by the meridian's.
            val radLat = latitude / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - ee * magic * magic
            val sqrtMagic = sqrt(magic)
            lon = lon * 180.0 / (a / sqrtMagic * cos(radLat) * PI)
            lat = lat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * PI)

            // The result is the input plus the degree offsets, still longitude first.
            longitude + lon to latitude + lat
        }

        // Double.toString keeps full precision, e.g. "116.4,39.9".
        val coordinates = "${gcj.first},${gcj.second}"
        Logs.verbose(StringDecoder.decode(byteArrayOf(), 46), StringDecoder.decode(byteArrayOf(), 118) + coordinates)

        // A fresh WebView is built on every call and is not attached to any view here.
        val webView = WebView(context)
        // JavaScript and DOM storage are on so the page can run and call the bridge; mixed content
        // lets a secure page load insecure resources.
        webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            displayZoomControls = true
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // The bridge shares this loader's callback, so one function receives either the null above
        // or the page's parsed result.
        val jsBridge = WeatherJsBridge(webView)
        jsBridge.callback = callback
        // The interface is registered before loadUrl because injected objects only appear to pages
        // loaded afterwards.
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(byteArrayOf(), 196))
        webView.loadUrl(StringDecoder.decode(byteArrayOf(), 17) + coordinates)
    }
}

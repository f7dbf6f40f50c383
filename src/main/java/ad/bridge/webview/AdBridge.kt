/*
 * Lets page script in a WebView report that the ad at a given index was shown, and answers the
 * page by loading a URL built around that index. If EventRouter reports the decoded key as active,
 * a listener is registered whose start and finish callbacks each load their own URL. Otherwise
 * onStopped is called and a URL is loaded at once. Every page update goes through the owner's
 * lifecycle scope on the main dispatcher.
 */
package ad.bridge.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ad.log.LogUtils as AdLogger
import app.cache.request.FetchRequest
import app.ad.log.log
import app.events.api.LoggingListener
import app.event.dispatch.EventRouter
import app.util.build.concat.StringConcat
import app.util.text.helper.MiscHelper
import com.guard.strings.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdBridge(private val lifecycleOwner: LifecycleOwner, private val webView: WebView) {

    /**
     * Without this annotation, page script cannot call the method through the JavaScript
     * interface.
     */
    @JavascriptInterface
    fun onAdShow(index: Int) {

        AdLogger.log(
            StringDecoder.decode(byteArrayOf(), 82),
            StringConcat.appendWithInt(byteArrayOf(), 243, StringBuilder(), index)
        )

        if (EventRouter.instance.isActive(StringDecoder.decode(byteArrayOf(), 45))){
            EventRouter.instance.onStarted(lifecycleOwner, MiscHelper.decode(byteArrayOf(), 124), object : LoggingListener() {
                override fun onStart(request: FetchRequest) {
                    // JavaScript interface calls arrive off the main thread, and WebView must be
                    // used on the main thread. The lifecycle scope drops the work once the owner
                    // is destroyed.
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        AdLogger.log(MiscHelper.decode(byteArrayOf(), 22), MiscHelper.decode(byteArrayOf(), 148))
                        // For example, index 3 gives the decoded prefix, then "3", then the
                        // decoded suffix.
                        webView.loadUrl(MiscHelper.decode(byteArrayOf(), 28) + index + MiscHelper.decode(byteArrayOf(), 112))
                    }
                }

                override fun onFinish(request: FetchRequest) {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        AdLogger.log(StringDecoder.decode(byteArrayOf(), 199), StringDecoder.decode(byteArrayOf(), 197))
                        webView.loadUrl(MiscHelper.decode(byteArrayOf(), 18) + index + MiscHelper.decode(byteArrayOf(), 97))
                    }
                }
            })
        }else{
            EventRouter.instance.onStopped(lifecycleOwner, StringDecoder.decode(byteArrayOf(), 152), LoggingListener())
            // Unlike the active branch, this URL is loaded right away instead of waiting for a
            // callback.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                AdLogger.log(MiscHelper.decode(byteArrayOf(), 147), StringDecoder.decode(byteArrayOf(), 170))
                webView.loadUrl(StringDecoder.decode(byteArrayOf(), 67) + index + MiscHelper.decode(byteArrayOf(), 205))
            }
        }
    }

}

/*
 * WebViewModel sets up a WebView and publishes its page load state, loading progress and target
 * URL as LiveData for the screen to observe. configureWebView installs a WebViewClient chosen by
 * killAd, a download listener and a WebChromeClient; loadUrlFromData then loads whatever URL
 * setUrl last stored. The chrome client posts progress, runs the optional script once progress
 * reaches 100, and starts the system file chooser. The chooser's callback is held here until the
 * hosting activity passes its result to onFileChooserResult.
 */
package app.pipe.sense.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.viewmodel.binding.StatefulValue
import app.base.ui.AppHolder
import app.fragment.router.findActivity
import app.link.open.DeepLinkOpener
import app.logging2.Logs
import app.util.codec.strings.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.codec.strings.decode.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class WebViewModel : ViewModel() {

    /**
     * Only one pending chooser callback is kept: a new onShowFileChooser replaces it, and
     * onFileChooserResult clears it after delivering a result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Passed to startActivityForResult and compared again in onFileChooserResult, so a RESULT_OK
     * carrying any other code is ignored.
     */
    private val requestCode = 36865

    private val loadStateData = MutableLiveData<StatefulValue<Boolean>>(StatefulValue.Present(true))
    private val progressData = MutableLiveData<StatefulValue<Int>>(StatefulValue.Named(TextDecoder.decode(byteArrayOf(), 34)))
    private val urlData = MutableLiveData<StatefulValue<String>>(StatefulValue.Named(TextDecoder.decode(byteArrayOf(), 92)))

    /**
     * Schemes that the WebView loads itself; links with other schemes are not loaded.
     */
    private val allowedSchemes = mutableListOf("http", "https")

    /**
     * Call this before loadUrlFromData, which relies on the installed client being an
     * ObservingWebViewClient to reset its error flag.
     */
    fun configureWebView(webView: WebView, injectScript: String?, pageLoadListener: PageLoadListener?, killAd: Boolean) {
        val settings = webView.settings
        webView.settings.blockNetworkImage = false
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.webViewClient = if (killAd) FilterWebViewClient(pageLoadListener) else LoadStateWebViewClient(pageLoadListener)
        webView.setDownloadListener(WebDownloadListener())
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress 100 is posted as Present and triggers script injection; other values
                // are posted as Nullable, so 40 becomes Nullable(40). Injection runs every time
                // 100 is reported.
                if (newProgress == 100) {
                    progressLive().postValue(StatefulValue.Present(100))
                    injectJs(injectScript, webView)
                } else {
                    progressLive().postValue(StatefulValue.Nullable(newProgress))
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView that this code owns the request and will answer
                // through the stored callback.
                this@WebViewModel.filePathCallback = filePathCallback
                val activity = findActivity(webView!!.context!!)!!
                openFileChooser(activity)
                return true
            }
        }
    }

    /**
     * A null current URL loads nothing. setUrl uses postValue, so a value posted just before this
     * call may not be visible yet.
     */
    fun loadUrlFromData(web: WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val observingClient = web.webViewClient as? ObservingWebViewClient
            observingClient?.setError(false)
        }
        urlData.value?.value?.also(web::loadUrl)
    }

    fun setUrl(value: String) {
        urlData.postValue(StatefulValue.Present(value))
    }

    fun urlLive(): MutableLiveData<StatefulValue<String>> = urlData

    fun progressLive(): MutableLiveData<StatefulValue<Int>> = progressData

    fun loadStateLive(): MutableLiveData<StatefulValue<Boolean>> = loadStateData

    /**
     * Returns true only when the WebView had history to consume, letting a back-press handler fall
     * through otherwise.
     */
    fun goBack(webView: WebView?): Boolean {
        if (webView?.canGoBack() == true) {
            webView.goBack()
            return true
        }
        return false
    }

    fun openFileChooser(activity: Activity): Boolean {
        val intent = Intent(TextDecoder.decode(byteArrayOf(), 49)).apply {
            addCategory(StringDecoder.decode(byteArrayOf(), 137))
            type = StringDecoder.decode(byteArrayOf(), 21)
        }
        return try {
            val chooser = Intent.createChooser(intent, TextDecoder.decode(byteArrayOf(), 214))
            activity.startActivityForResult(chooser, requestCode)
            true
        } catch (ex: Exception) {
            Toast.makeText(AppHolder.getApplication(), StringDecoder.decode(byteArrayOf(), 244), Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * RESULT_OK with a matching code delivers a single Uri; RESULT_CANCELED delivers null whatever
     * the code; any other result code leaves the callback pending.
     */
    fun onFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == this.requestCode) {
                    val result = data?.takeIf { resultCode == Activity.RESULT_OK }?.data
                    filePathCallback?.onReceiveValue(arrayOf(result!!))
                    filePathCallback = null
                }
            }
            Activity.RESULT_CANCELED -> {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    inner class LoadStateWebViewClient(pageLoadListener: PageLoadListener?) : ObservingWebViewClient(pageLoadListener) {

        override fun onPageDone(view: WebView?, url: String?, error: Boolean) {
            super.onPageDone(view, url, error)
            if (!error) {
                loadStateLive().postValue(StatefulValue.Present(true))
            } else {
                loadStateLive().postValue(StatefulValue.Named(TextDecoder.decode(byteArrayOf(), 196), true))
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (webView == null) return true
            if (url == null) return true
            val uri = Uri.parse(url)
            // A URL without a scheme returns false and is loaded by the WebView.
            val scheme = uri.scheme?.lowercase(Locale.getDefault()) ?: return false
            return scheme !in allowedSchemesList()
        }
    }

    /**
     * Runs each URL through DeepLinkOpener. Loading is deferred to the parent client only when
     * openUri returns nonzero and the consumer reports a match; otherwise the URL is blocked.
     */
    inner class FilterWebViewClient(pageLoadListener: PageLoadListener?) : ObservingWebViewClient(pageLoadListener) {

        private val uriConsumer = UriResultConsumer()
        private val deepLinkOpener = DeepLinkOpener(uriConsumer)

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (webView == null) return true
            if (url == null) return true
            // Clears the flag so a match from an earlier URL cannot carry over; isHandled changes
            // only if the opener calls accept.
            uriConsumer.reset()
            return if (deepLinkOpener.openUri(url) != 0 && uriConsumer.isHandled) super.shouldOverrideUrlLoading(
                webView,
                url
            )
            else true
        }

        inner class UriResultConsumer : Consumer<Uri?> {

            var isHandled = false
                set(value) {
                    field = value
                }
                get() = field

            fun reset() {
                isHandled = false
            }

            /**
             * Each call overwrites the flag, so a later non-matching Uri resets it to false.
             */
            override fun accept(t: Uri?) {
                isHandled = deepLinkOpener.matchesSchemes(t)
            }
        }

    }

    /**
     * Returns the backing mutable list itself, so anything added to it later also counts in
     * shouldOverrideUrlLoading.
     */
    fun allowedSchemesList(): List<String> = allowedSchemes

    /**
     * Skips a null or empty script. A script lacking the expected prefix is rebuilt through
     * MiscHelper.appendDecoded before evaluateJavascript, whose callback writes a log entry.
     */
    private fun injectJs(injectJs: String?, view: WebView) {
        if (!injectJs.isNullOrEmpty()) {
            var injectJs: String = injectJs
            if (!injectJs.startsWith(StringDecoder.decode(byteArrayOf(), 235))) {
                val builder = StringBuilder()
                injectJs = MiscHelper.appendDecoded(byteArrayOf(), 103, builder, injectJs)
            }
            view.evaluateJavascript(injectJs) {
                Logs.logFatal(TextDecoder.decode(byteArrayOf(), 101) + urlData)
            }
        }
    }
}

/*
 * Shows the page at url in its WebView, but only when the shared ExpiringCache yields an
 * EmptyState for a decoded key; otherwise the hosting activity is finished. initViews turns on
 * JavaScript and DOM storage, turns off caching and allows mixed content, then attaches both
 * clients before loading. A small map from id to View stores findViewById results and is emptied
 * when the view is destroyed.
 */
package app.web.view

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import app.binding.mapper.project.AdError2
import app.core.text.cipher.strings.StringCipher
import app.fragment.util.cache.ExpiringCache
import app.ui.base.BaseBindingFragment
import com.lql.wlqx.R
import com.text.codec.util.StringDecoder

class WebFragment : BaseBindingFragment<AdError2, WebViewModel>(R.layout.s1f) {

    var url: String? = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        // Creates the shared cache the first time it is needed.
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance =
                ExpiringCache()
        }
        val cache = ExpiringCache.instance!!
        val cachedAnyObject = cache.take(StringCipher.decode(byteArrayOf(), 208))
        // Anything other than an EmptyState, including null, closes the screen before the WebView
        // is set up.
        if ((cachedAnyObject as? EmptyState) == null) {
            requireActivity()
                .finish()
            return
        }
        binding.webView.settings.run {
            binding.webView.settings
                .setBlockNetworkImage(false)
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.webView.apply {
            webViewClient = PageLoadClient()
            webChromeClient = ProgressChromeClient()
        }
        // The load comes last, so both clients are already attached when the first navigation
        // callbacks arrive.
        binding.webView.loadUrl(url!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the references to views from the destroyed hierarchy.
        viewCache22.clear()
    }

    /**
     * WebViewModel.Factory builds the instance, which the ViewModelProvider keeps scoped to this
     * fragment.
     */
    override fun createViewModel(): WebViewModel = ViewModelProvider(this, WebViewModel.Factory())[WebViewModel::class.java]

    private val viewCache22: MutableMap<Int, View?> = mutableMapOf()
    fun getViewById(id: Int): View? {
        var cached = viewCache22[id]
        // Only views that were found are stored, so an id with no view is looked up again on every
        // call.
        if (cached == null) {
            // view is null outside the fragment's view lifecycle, and in that case the result is
            // null.
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache22[id] = cached
            }
        }
        return cached
    }

    fun clearViewCache() {
        viewCache22.clear()
    }

    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 138)
        }
    }
}

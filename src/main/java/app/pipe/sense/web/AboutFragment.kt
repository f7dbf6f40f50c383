/*
 * Hosts a WebView whose settings come from a route request found in a cache, and connects it to a
 * WebViewModel shared with the activity. onActivityCreated copies the request into this fragment's
 * fields, may replace pipeItem with a BidResult fetched through ARouter, configures the WebView
 * with a callback built from that item, and then loads url. Back presses go to the view model
 * first, and when it cannot go back the host activity is dismissed. A scroll listener reports url
 * at most once per fragment instance.
 */
package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.task.queue.FragmentRouter
import app.base.ui.BaseActivity2
import app.base.ui.BindingFragment
import app.fragment.router.cacheLookup
import app.logging2.Logs
import app.link.open.ParamStore
import app.pipe.sense.databinding.AdError2
import app.sdk.api.service.ObjectProvider
import com.alibaba.android.arouter.launcher.ARouter
import app.strings.codec.ByteStringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.codec.strings.core.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils

/**
 * WebView fragment opened through the `/pipe/sense/web` route.
 */
@Route(path = "/pipe/sense/web")
class AboutFragment : BindingFragment<AdError2>() {

    var pipeItem: BidResult? = null
    @JvmField
    var cacheEnabled = false
    @JvmField
    var url = ""
    @JvmField
    var title = ""
    @JvmField
    var defaultTitle: String? = ByteStringDecoder.decode(byteArrayOf(), 190)

    private val scrollTriggered = AtomicBoolean(false)

    /**
     * Registered in onCreate with this fragment as lifecycle owner, so back handling follows the
     * fragment's lifecycle.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!requireViewModel().goBack(binding.webView)) {
                // Turning the callback off first stops it from intercepting further back presses
                // while the activity closes.
                isEnabled = false
                Logs.logFatal(StringDecoder.decode(byteArrayOf(), 64))
                val host = activity as? BaseActivity2
                if (host != null) {
                    host.lifecycleCoroutineScope.launch {
                        host.dismissActivity()
                    }
                }
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment in that activity gets the same WebViewModel, and
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(WebViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AdError2 =
        AdError2.inflate(inflater, group, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no cached request the method returns here, so the WebView is never configured and
        // no page is loaded.
        val request = cacheLookup(FragmentRouter.getInstance(), ByteStringDecoder.decode(byteArrayOf(), 230))
                as RouteNavigator.RouteRequest? ?: return
        request.applyTo(this)

        val item = ARouter.getInstance()
            .build(ByteStringDecoder.decode(byteArrayOf(), 89))
            .navigation() as? BidResult
        // pipeItem changes only when navigation returns a BidResult, and a null or other result
        // keeps the current value.
        if (item != null) pipeItem = item

        binding.setViewModel(requireViewModel())
        // Covers both a null and an empty defaultTitle.
        if (defaultTitle.isNullOrEmpty()) defaultTitle = StringDecoder.decode(byteArrayOf(), 72)

        // The callback is null when pipeItem is null, and configureWebView is still called with
        // that null.
        val callback = pipeItem?.createCallback(defaultTitle)
        requireViewModel().configureWebView(binding.webView, title, callback, cacheEnabled)
        if (callback != null) {
            callback.bindActivity(requireActivity(), requireActivity(), binding.webView)
        }
        requireViewModel().setUrl(url)

        binding.actionView.setOnClickListener {
            requireViewModel().loadUrlFromData(binding.webView)
        }

        // The view model already holds this url through setUrl, so later reloads use the same
        // address.
        binding.webView.loadUrl(url)

        // Reports once when the page is scrolled past two thirds of the screen height
        setupScrollListener()
    }

    private fun setupScrollListener() {
        binding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!scrollTriggered.get() &&
                scrollY >= ScreenUtils.getScreenSize(activity)[1] * 2 / 3) {
                // The threshold uses integer math, so a screen height of 1920 gives 1920 * 2 / 3 =
                // 1280.
                val nav = ParamStore
                    .getNavigation(ByteStringDecoder.decode(byteArrayOf(), 221)) as ObjectProvider?
                if (nav != null) {
                    nav.dispatch(url)
                }
                // The flag is set even when no provider is found, so the check can pass only once.
                scrollTriggered.set(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from stopping or destroying the WebView is ignored, so view teardown goes
        // on.
        try {
            binding.webView.stopLoading()
            binding.webView.destroy()
        } catch (_: Exception) {}
    }

    private fun requireViewModel(): WebViewModel = viewModelLazy.value
}

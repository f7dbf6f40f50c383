/*
 * Passes a RouteRequest to pages reached through ARouter paths, either by storing it in
 * FragmentRouter's shared holder under a fixed key before building a route, or by sending its
 * fields as postcard string extras. On the receiving side, the nested request class copies its
 * fields into a toolbar, a web page activity or an about fragment.
 */
package app.pipe.sense.web

import android.content.Context
import app.dialog.observe.BaseBindingDialogFragment
import app.base.ui.BaseFragment
import app.fragment.router.NavContextWrapper
import app.task.queue.FragmentRouter
import app.logging2.Logs
import com.alibaba.android.arouter.launcher.ARouter
import app.support.strings.codec.text.TextDecoder
import com.codec.strings.text.StringDecoder
import com.garsalin.web.WebPageActivity

object RouteNavigator {

    /**
     * Both keys are decoded once, when the object is first loaded, and never change afterwards.
     */
    @JvmField
    val primaryKey: String = StringDecoder.decode(byteArrayOf(), 96)
    @JvmField
    val secondaryKey: String = TextDecoder.decode(byteArrayOf(), 138)

    /**
     * Fields land in different places for each receiver: for the activity, extra becomes pageTag
     * and key becomes pageKey, while for AboutFragment extra becomes title and key becomes
     * defaultTitle.
     */
    data class RouteRequest(
        var target: String,
        var title: String = "",
        var key: String = "",
        var extra: String = "",
        var flag: Boolean = false,
    ) {
        fun applyTitle(toolbar: WebToolbarFragment) {
            toolbar.title = title
        }

        fun applyToIntent(activity: WebPageActivity) {
            activity.pageUrl = target
            activity.pageTitle = title
            activity.pageTag = extra
            activity.pageKey = key
            activity.pageFlag = flag
        }

        fun applyTo(fragment: AboutFragment) {
            fragment.url = target
            fragment.title = extra
            fragment.defaultTitle = key
            fragment.cacheEnabled = flag
        }
    }

    // Routes through a wrapper of the given context, or through the shared navigator when there is none.
    @JvmStatic
    fun navigate(context: Context?, request: RouteRequest) {
        // The put comes before any route is built, so the request is already in the holder when
        // navigation runs.
        FragmentRouter.getInstance().put(StringDecoder.decode(byteArrayOf(), 84), request)
        Logs.verboseMessage(
            TextDecoder.decode(byteArrayOf(), 160),
            StringDecoder.decode(byteArrayOf(), 246) + request.target
        )

        // A non-null context navigates through its wrapper's router using the wrapper's base
        // context; a null context uses the global ARouter instance with no context.
        if (context != null) {
            val wrapper = NavContextWrapper(context)
            wrapper
                .router
                .build(TextDecoder.decode(byteArrayOf(), 137))
                .navigation(wrapper.baseContext)
        } else {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), 134))
                .navigation()
        }
    }

    @JvmStatic
    fun getService(context: Context?, request: RouteRequest): BaseFragment {
        // Uses a different holder key than navigate, and the result is cast with as, so a route
        // yielding another type throws ClassCastException.
        FragmentRouter.getInstance().put(TextDecoder.decode(byteArrayOf(), 167), request)
        return ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), 76))
            .navigation() as BaseFragment
    }

    @JvmStatic
    fun navigateWithResult(context: Context?, request: RouteRequest): BaseBindingDialogFragment? {
        val postcard = ARouter.getInstance()
            .build(TextDecoder.decode(byteArrayOf(), 192))
            .withString(TextDecoder.decode(byteArrayOf(), 53), request.target)
            .withString(StringDecoder.decode(byteArrayOf(), 149), request.title)
        // An empty extra adds no third string, so the receiver sees it as absent rather than
        // empty.
        if (request.extra.isNotEmpty()) {
            postcard.withString(TextDecoder.decode(byteArrayOf(), 229), request.extra)
        }
        // The as? cast returns null when the route yields anything other than a
        // BaseBindingDialogFragment.
        return postcard.navigation() as? BaseBindingDialogFragment
    }
}

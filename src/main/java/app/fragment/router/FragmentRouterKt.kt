/*
 * Routes between screens through the navigation host. A fragment is either built by a provider or
 * obtained by routing to a fragment path. It is then stored in the shared FragmentRouter singleton
 * under a decoded key, and the target path is built and navigated so the destination can read the
 * fragment back by that key. The put always happens before navigation() is called, because the
 * destination reads the cache while it is being opened.
 */
package app.fragment.router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter as NavigatorHost
import app.protection.strings.cipher.core.StringCipher
import app.task.queue.FragmentRouter
import com.alibaba.android.arouter.facade.Postcard
import com.protection.strings.runtime.StringDecoder

/**
 * Fragment 路由 kt
 *
 * Fragment通过使用FragmentRouter来跳转
 */

//**************************************************************************** FragmentRouter
/** 使用[FragmentRouter]的实例 */
fun withFragmentRouter(block: FragmentRouter.() -> Unit) {
    // Runs the block with the shared singleton as its receiver, so calls inside it need no
    // instance reference.
    block(FragmentRouter.getInstance())
}

/**
 * 跳转的时候传递[Fragment].
 * 并没有使用put/get的形式来传递Fragment.
 * 而是通过缓存构建到[FragmentRouter]中,在对应使用的地方进行取出.
 */
@Suppress("UNCHECKED_CAST")
fun <T> cacheLookup(router: FragmentRouter, key: Any): T? {
    val instance = FragmentRouter.getInstance()
    // Reads the entry for key from the singleton and, when it is non-null, stores it again under
    // the same key before returning it. A missing key returns null and leaves the cache untouched.
    // The cast to T? is unchecked, so a wrong type only fails where the caller uses the result.
    return instance.get(key)
        ?.also {
            instance.put(key, it)
        } as T?
}
/** 快速取出传递过来的Fragment */
inline fun <reified T> fetchCached(router: FragmentRouter, key: Any): T? = FragmentRouter.getInstance().get(key) as? T

/** 跳转Fragment,通过[configure]配置[Postcard] */
inline fun <reified T : Fragment> NavigatorHost.navigateToFragment(path: String, configure: Postcard.() -> Unit): T? {
    // The configure block runs on the postcard before navigation, so extras and flags set there
    // travel with the request.
    val postcard = routerContext.build(path).apply {
        configure()
    }
    // The safe cast yields null when the route does not produce an instance of T.
    return postcard.navigation() as? T
}

/**
 * 给定一个[NavigatorHost] Arouter Context
 * 用于构建[Fragment]跳转的组件对象.
 *
 * @param fragmentProvider 提供路由跳转所需要[Fragment]来源
 */
@Deprecated("使用[ArouterContext]来跳")
fun NavigatorHost.navigateFragmentWith(path: String, fragmentProvider: () -> Fragment) {
    // The provider is invoked eagerly, before anything is cached or navigated.
    val fragment: Fragment = fragmentProvider()
    // The destination must read the fragment with the same decoded key. This put has to precede
    // the navigation below.
    FragmentRouter.getInstance().put(StringCipher.decode(byteArrayOf(), 67), fragment)
    routerContext.build(path).navigation()
}

/** 通过[fragmentPath]取得[Fragment]并缓存后,跳转到[path] */
@Deprecated("使用[ArouterContext]来跳")
fun NavigatorHost.showFragmentRoute(path: String, fragmentPath: String) {
    // Routing to fragmentPath only serves to obtain an instance. If it does not produce a
    // Fragment, the function returns without caching or navigating.
    val fragment: Fragment = routerContext.build(fragmentPath).navigation() as? Fragment ?: return
    FragmentRouter.getInstance().put(StringCipher.decode(byteArrayOf(), 116), fragment)
    routerContext.build(path).navigation()
}
//**************************************************************************** Instance APIs
/** 获取一个[NavigatorHost]的实例 */
val routerContext: NavigatorHost get() = NavigatorHost.getInstance()

/** 用[Context]构建一个[NavContextWrapper] */
fun wrapContext(context: Context): NavContextWrapper = NavContextWrapper(context)

/**
 * requireActivity throws when the fragment is not attached, so call this only while it is
 * attached.
 */
fun wrapFragmentActivity(fragment: Fragment): NavContextWrapper = NavContextWrapper(fragment.requireActivity())

/** 通过路由获取[Fragment] */
inline fun <reified T : Fragment> NavigatorHost.navigateAndGet(path: String): T? =
    routerContext.build(path).navigation() as? T

/**
 * 将某一个[Fragment]跳转到指定路由
 * 需要注意的是，由于使用缓存策略，任何缓存都有重复使用问题.
 * 所以，此API可理解为消费掉[Fragment].
 */
fun NavContextWrapper.navigateWithFragment(path: String, fragmentProvider: () -> Fragment) {
    val fragment = fragmentProvider()
    FragmentRouter.getInstance().put(StringDecoder.decode(byteArrayOf(), 204), fragment)
    // Navigates with the wrapper's baseContext, unlike the host-level helpers, which call
    // navigation() without a context.
    router.build(path).navigation(baseContext)
}

/**
 * 路由跳转并展示另外一个[Fragment]
 *
 * @param containerPath 路由路径，用于展示[shownFragmentPath]指定的[Fragment]
 * @param shownFragmentPath 被展示的[Fragment]路由路径
 */
fun NavContextWrapper.navigateFragmentInto(containerPath: String, shownFragmentPath: String) {
    // If the shown route yields no Fragment, nothing is cached and the container route is not
    // opened.
    val fragment = routerContext.build(shownFragmentPath).navigation() as? Fragment ?: return
    FragmentRouter.getInstance().put(StringCipher.decode(byteArrayOf(), 181), fragment)
    router.build(containerPath).navigation(baseContext)
}

/** 对[Postcard]内部的[extras]进行读取 */
fun Postcard.withExtras(readExtras: Bundle.() -> Unit): Postcard {
    // Runs the block against the postcard's existing extras bundle and returns the same postcard
    // so builder calls can keep chaining.
    extras.readExtras()
    return this
}

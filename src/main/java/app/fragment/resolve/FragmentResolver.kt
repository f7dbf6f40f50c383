/*
 * Resolves a Fragment for display and delivers it as an Observable. Checks run in a fixed order:
 * the tab entry, then three CacheSettings gates, then the current news config, then a fallback
 * built from the tab. The first check that decides the outcome returns at once. A news config
 * whose sdk type is the third type goes through RouteFragmentFetcher, which gets a
 * FragmentProvider from ARouter; other sdk types go through the factory in FragmentFactoryHolder.
 * Failures found here are returned as Observable.error rather than thrown.
 */
package app.fragment.resolve

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ad.config.AdTabConfig
import app.ad.config.NewsAdConfig
import app.ad.config.NonNullAdInfo
import app.analytics.event.ConfigStore
import app.base.config.ConfigKeys
import app.base.ui.AppHolder
import app.binding.timer.CacheMarker
import app.binding.timer.CacheSettings
import app.logging2.Logs
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.fragment.host.FragmentProvider
import app.util.codec.TextDecoder
import com.util.text.StringDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * The primary flag picks factory slot 0 when true and slot 1 when false; preload and consumed are
 * only passed on into the FragmentRequest.
 */
class FragmentResolver(
    private val tab: AdTabConfig.TabEntry?,
    val owner: LifecycleOwner,
    val animated: Boolean,
    val primary: Boolean,
    val preload: Boolean = false,
    val consumed: Boolean = false,
) {

    /**
     * The gates are checked in order, so only the first match reports. For example, when the cache
     * is both disabled and paused, only reportDisabled(13) runs and reportPaused is never reached.
     */
    fun resolve(): Observable<Fragment> {
        if (tab != null) {
            val type = tab.type
            if (type.isNullOrEmpty() && type != TextDecoder.decode(byteArrayOf(), 77)) {
                Logs.logFatal(TextDecoder.decode(byteArrayOf(), 50) + tab.type + "]")
                return Observable.error(
                    IllegalStateException(ConfigKeys.errorSdkNotReady),
                )
            }
        }
        // Each gate reports with code 13 and logs before returning the same not-ready error.
        if (CacheSettings.isAvailable(AppHolder.getApplication())) {
            CacheSettings.reportAvailable(13)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 81) + ConfigKeys.availableSkip)
            return Observable.error(
                IllegalStateException(ConfigKeys.errorSdkNotReady),
            )
        }
        if (CacheSettings.isDisabled()) {
            CacheSettings.reportDisabled(13)
            Logs.logFatal(TextDecoder.decode(byteArrayOf(), 66) + ConfigKeys.disabledSkip)
            return Observable.error(
                IllegalStateException(ConfigKeys.errorSdkNotReady),
            )
        }
        if (CacheSettings.isPaused()) {
            CacheSettings.reportPaused(13)
            Logs.logFatal(TextDecoder.decode(byteArrayOf(), 131) + ConfigKeys.pausedSkip)
            return Observable.error(
                IllegalStateException(ConfigKeys.errorSdkNotReady),
            )
        }

        // The news config takes priority over the tab: when its sdkType is non-empty it decides
        // the path, even if the tab has its own sdkType.
        val config = newsConfig()
        if (config != null) {
            val sdkType = config.sdkType
            if (!sdkType.isNullOrEmpty()) {
                if (config.isSdkTypeThird()) {
                    return RouteFragmentFetcher(owner, NonNullAdInfo(config), animated).fetch()
                } else if (config.isSdkTypeSecond()) {
                    return fetchFragment(config, animated)
                } else {
                    return fetchFragment(config, animated)
                }
            }
        }

        // This branch is reached only when there is no news config or its sdkType is null or
        // empty.
        if (tab != null) {
            val tabSdkType = tab.sdkType
            if (!tabSdkType.isNullOrEmpty() || tab.type == StringDecoder.decode(byteArrayOf(), 74)) {
                // Fall back to a placeholder news config when the tab itself carries the ad setup
                Logs.debug(StringDecoder.decode(byteArrayOf(), 34))
                val fallbackNewsConfig = NewsAdConfig().also { it.sdkType = TextDecoder.decode(byteArrayOf(), 135) }
                return fetchFragment(fallbackNewsConfig, animated)
            }
        }

        // When no news config exists, config?.sdkType turns into the text "null" inside the
        // message.
        return Observable.error(
            IllegalStateException(TextDecoder.decode(byteArrayOf(), 212) + config?.sdkType + "]"),
        )
    }

    /**
     * Reads the snapshot again on every call, so a later config change is seen by the next
     * resolve; the result is null when the snapshot or its msgConfig is null.
     */
    fun newsConfig(): NewsAdConfig? =
        ConfigStore.configSnapshot?.msgConfig

    /**
     * Returns an error in two cases: when there is no factory, and when apply throws (the
     * exception is caught and dropped). Both give null, and the error message carries the primary
     * flag.
     */
    private fun fetchFragment(config: NewsAdConfig, animate: Boolean): Observable<Fragment> {
        val navigateResult: Fragment? = try {
            FragmentFactoryHolder.factory?.apply(
                if (primary) 0 else 1,
                FragmentFactoryHolder.FragmentRequest(config, animate, preload)
                    .also { it.consumed = consumed }
            )
        } catch (e: Exception) {
            null
        }
        return if (navigateResult != null) {
            Observable.just(navigateResult)
        } else {
            Observable.error(IllegalStateException(TextDecoder.decode(byteArrayOf(), 145) + primary))
        }
    }

    /**
     * The calls must run in this order: get the provider, open it with app credentials, create the
     * controller, bind it to the owner, then observe fragments.
     */
    class RouteFragmentFetcher(
        val owner: LifecycleOwner,
        private val info: NonNullAdInfo,
        private val animated: Boolean,
    ) {
        companion object {
            private fun wrapWith(provider: FragmentProvider, fragment: Fragment): Fragment {
                return provider.wrapFragment(fragment)
            }
        }

        fun fetch(): Observable<Fragment> {
            Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 81)).verbose(StringDecoder.decode(byteArrayOf(), 91) + info)
            // The as? cast turns a null or wrongly typed navigation result into an error.
            val provider = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), 49))
                .navigation() as? FragmentProvider
                ?: return Observable.error(
                    IllegalStateException(StringDecoder.decode(byteArrayOf(), 163)),
                )

            provider.openFragment(
                AppHolder.getApplication(),
                info.getAppId(),
                info.getAppCode(),
                info.getAppKey(),
                CacheMarker.isCacheAvailable(),
            )

            val controller = provider.createController(
                info.getListMsg(),
                info.getSign1(),
                info.getToken1(),
                info.getVideoBase(),
                info.getVideoBack(),
                info.getRelatedMsg(),
            )
            controller.bindLifecycle(owner)

            var fragmentStream = controller.observeFragments()
            // When animated is true, each emitted fragment is wrapped by the same provider;
            // otherwise fragments pass through unchanged.
            if (animated) {
                val wrapper = provider
                fragmentStream = fragmentStream.map { f -> wrapWith(wrapper, f) }
            }

            return fragmentStream
        }
    }
}

package app.fragment.resolve

import androidx.fragment.app.Fragment
import app.logging2.Logs
import app.core.base.common.runtime.host.AdTask
import app.base.ui.AppHolder
import app.core.base.status.messages.ConfigKeys
import app.binding.timer.CacheSettings
import app.ad.config.AdTabConfig
import app.download.model.TaskRecord
import app.ui.fragment.factory.FragmentFactoryProvider
import app.ui.fragment.factory.VideoStateHolder
import app.navigation.routing.launcher.NavigatorHost
import com.support.strings.decode.StringDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * Resolves a fragment for a given [AdTabConfig.TabEntry] through the routed [FragmentFactoryProvider],
 * applying the transformer of the injected [AdTask].
 *
 *  The resulting observable either emits the fragment or terminates with one of:
 *  -   [NullPointerException]  — [spec] is null
 *  -   [IllegalStateException] — [spec] has the wrong type, or an early-out gate is set
 *                                ([CacheSettings.isAvailable] / [CacheSettings.isDisabled] / [CacheSettings.isPaused])
 *  -   [IllegalStateException] — the routed service was not a [FragmentFactoryProvider]
 *  -   [RuntimeException] wrapping any throwable from [FragmentFactoryProvider.createFactory]
 *  -   any throwable from the transformer provided by the injected [AdTask]
 */
internal class FragmentRouter(
    private val context: AdTask,
    private val spec: AdTabConfig.TabEntry?,
) {
    fun navigateToFragment(): Observable<Fragment> {
        if (spec == null) {
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 15))
            return Observable.error(NullPointerException(ConfigKeys.errorMessage()))
        }
        if (spec.type != StringDecoder.decode(byteArrayOf(), 10)) {
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 31) + spec.type + "]")
            return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
        }

        if (CacheSettings.isAvailable(AppHolder.instance.application)) {
            CacheSettings.onCode7(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 51) + ConfigKeys.description())
            return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
        }
        if (CacheSettings.isDisabled()) {
            CacheSettings.onCode8(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 128) + ConfigKeys.name())
            return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
        }
        if (CacheSettings.isPaused()) {
            CacheSettings.onCode9(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 118) + ConfigKeys.code())
            return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
        }

        val aRouter = NavigatorHost.Router.get()
        val service = aRouter.build(StringDecoder.decode(byteArrayOf(), 9)).navigation()
        if (service !is FragmentFactoryProvider) {
            return Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 45)))
        }

        return Observable.just(spec)
            .compose(context.transformer())
            .map { navigate(service, this, it) }
            .map { extractFragment(it) }
    }

    private companion object {
        private fun navigate(
            service: FragmentFactoryProvider,
            router: FragmentRouter,
            tabEntry: AdTabConfig.TabEntry,
        ): VideoStateHolder {
            return try {
                service.createFactory(
                    router.context,
                    TaskRecord(tabEntry.sdkAppid, tabEntry.sdkCode, tabEntry.promoteId),
                )
            } catch (e: Throwable) {
                throw RuntimeException(StringDecoder.decode(byteArrayOf(), 67), e)
            }
        }

        private fun extractFragment(video: VideoStateHolder): Fragment {
            return video.videoFragment
        }
    }
}

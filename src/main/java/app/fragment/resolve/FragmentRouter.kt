package app.fragment.resolve

import androidx.fragment.app.Fragment
import app.logging2.Logs
import app.base.ui.BaseActivity2
import app.base.ui.AppHolder
import app.base.config.ConfigKeys
import app.binding.timer.CacheSettings
import app.ad.config.AdTabConfig
import app.download.model.TaskRecord
import app.ui.fragment.factory.FragmentFactoryProvider
import app.ui.fragment.factory.VideoStateHolder
import com.alibaba.android.arouter.launcher.ARouter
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
    private val context: BaseActivity2,
    private val spec: AdTabConfig.TabEntry?,
) {
    fun navigateToFragment(): Observable<Fragment> {
        if (spec == null) {
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 15))
            return Observable.error(NullPointerException(ConfigKeys.errorSdkNotReady))
        }
        if (spec.type != StringDecoder.decode(byteArrayOf(), 10)) {
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 31) + spec.type + "]")
            return Observable.error(IllegalStateException(ConfigKeys.errorSdkNotReady))
        }

        if (CacheSettings.isAvailable(AppHolder.getApplication())) {
            CacheSettings.reportAvailable(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 51) + ConfigKeys.availableSkip)
            return Observable.error(IllegalStateException(ConfigKeys.errorSdkNotReady))
        }
        if (CacheSettings.isDisabled()) {
            CacheSettings.reportDisabled(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 128) + ConfigKeys.disabledSkip)
            return Observable.error(IllegalStateException(ConfigKeys.errorSdkNotReady))
        }
        if (CacheSettings.isPaused()) {
            CacheSettings.reportPaused(4)
            Logs.logFatal(StringDecoder.decode(byteArrayOf(), 118) + ConfigKeys.pausedSkip)
            return Observable.error(IllegalStateException(ConfigKeys.errorSdkNotReady))
        }

        val aRouter = ARouter.getInstance()
        val service = aRouter.build(StringDecoder.decode(byteArrayOf(), 9)).navigation()
        if (service !is FragmentFactoryProvider) {
            return Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 45)))
        }

        return Observable.just(spec)
            .compose(context.getState<AdTabConfig.TabEntry>())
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

/*
 * Keeps the app-wide adaptation state in one lazily created instance. start stores the given
 * target, ensures time-sync records, installs the AutoSize listener and exclusions, then sets
 * adaptState to true so later start calls return early. The enabled setter passes every change on
 * to the log switch.
 */
package app.autosize

import androidx.lifecycle.MutableLiveData
import app.ad.callback.AdaptTarget
import app.core.autosize.common.AppLog
import app.ad.log.LogForest
import app.core.autosize.log.util.log
import app.core.autosize.support.DefaultAdaptTarget
import session.lease.TimeSyncManager
import app.protect.strings.codec.runtime.TextDecoder
import com.shield.text.decode.StringDecoder

class AdaptManager private constructor() {

    val adaptState = MutableLiveData<Boolean>(false)

    var enabled: Boolean = false
        set(value) {
            field = value
            LogForest.instance.setEnabled(value)
        }

    var target: AdaptTarget = DefaultAdaptTarget()
    val enabledState = MutableLiveData<Boolean>(false)

    fun start(target: AdaptTarget) {
        // A null adaptState value counts as not adapting, so setup is skipped only after a
        // successful start.
        if (isAdapting()) return

        AppLog.log(
            StringDecoder.decode(byteArrayOf(), 109),
            TextDecoder.unpack(byteArrayOf(), 42)
        )

        this.target = target
        TimeSyncManager.instance.ensureRecords()
        // This runs before adaptState becomes true, because isAdapting treats true as setup
        // already done.
        AutoSizeSetup.setup()
        adaptState.value = true

        AppLog.log(
            StringDecoder.decode(byteArrayOf(), 18),
            TextDecoder.unpack(byteArrayOf(), 83)
        )
    }

    fun isAdapting(): Boolean = adaptState.value ?: false

    companion object {
        @JvmField
        val TAG: String = TextDecoder.unpack(byteArrayOf(), 131)

        /**
         * Kotlin lazy is synchronized by default, so every getInstance call returns the same
         * object.
         */
        private val instanceLazy = lazy { AdaptManager() }
        @JvmStatic
        fun getInstance(): AdaptManager = instanceLazy.value
    }
}

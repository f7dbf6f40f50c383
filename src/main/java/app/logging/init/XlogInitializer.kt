/*
 * Installs the Xlog-backed logger at app startup. In the main process only, it builds an
 * XlogLogger, opens it, and hands it to LogForest. On termination it writes one last entry and
 * then closes the Xlog appender.
 */
package app.logging.init

import android.app.Application
import android.content.Context
import app.ad.log.LogForest
import app.ad.log.log
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import app.network2.TokenHolder
import app.util.security.strings.codec.StringCipher
import com.tencent.mars.xlog.Log

class XlogInitializer : AppInitializer {
    override fun getPriority(): Int = InitPriority.DEFAULT.priority

    override fun onAttach(
        application: Application,
        context: Context,
        inMainProcess: Boolean,
    ) {
        // Other processes get no Xlog appender, so they never open or share the log files.
        if (!inMainProcess) return

        val logger = XlogLogger()
        // init() opens the appender before the logger is published, so the first entries routed
        // through LogForest already have a destination.
        logger.init()
        LogForest.instance.setValue(logger)
    }

    override fun onPreCreate(application: Application) = Unit

    override fun onAppStateChanged(
        application: Application,
        background: Boolean,
    ) {
    }

    override fun onTerminate(application: Application) {
        TokenHolder.log(StringCipher.decode(byteArrayOf(), 181), StringCipher.decode(byteArrayOf(), 249))
        // Closing last lets the entry written just above reach the file.
        Log.appenderClose()
    }

    override fun onTrimMemory(
        application: Application,
        level: Int,
    ) {
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 211)
    }
}

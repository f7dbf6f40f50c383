/*
 * Routes AdLogger calls into Tencent Mars Xlog. Creating the object loads the native libraries.
 * init() then sets up an asynchronous, zlib-compressed, verbose appender in a folder under the app
 * cache, and registers an observer that flushes buffered entries when the app leaves the
 * foreground. log() adds any throwable's stack trace to the message and maps the Android priority
 * to the matching Xlog call.
 */
package app.logging.init

import android.util.Log as AndroidLog
import app.lifecycle.once.OnceObserver
import app.ad.log.AdLogger
import app.ad.log.LogForest
import app.autosize.ActivityTracker
import app.logging2.Logs
import app.network2.AppContext
import app.util.security.strings.codec.StringCipher
import app.util.text.helper.TextBuilder
import com.stringprotect.runtime.core.StringDecoder
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

class XlogLogger : AdLogger {
    fun init() {
        initXlog()

        ActivityTracker
            .getInstance()
            .foreground
            .observeForever(
                OnceObserver { foreground ->
                    // Flush buffered logs once the app leaves the foreground.
                    if (!foreground) {
                        Log.appenderFlushSync(false)
                    }
                },
            )
    }

    private fun initXlog() {
        val config = Xlog.XLogConfig()

        val ctx = AppContext.instance.context
        // externalCacheDir can be null when shared storage is unavailable, so logs then go to the
        // internal cache directory.
        val root = ctx.externalCacheDir ?: ctx.cacheDir
        val folder = File(root, StringCipher.decode(byteArrayOf(), 187))
        val logger = LogForest.instance
        val prefix = logger.getTagPrefix()

        config.mode = Xlog.AppednerModeAsync
        config.logdir = folder.absolutePath
        config.nameprefix = prefix
        config.compressmode = Xlog.ZLIB_MODE
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0
        config.level = Xlog.LEVEL_VERBOSE

        val xlog = Xlog()
        // Keep log files for 7 days (value in seconds).
        xlog.setMaxAliveTime(0, 10080 * 60L)
        // The implementation is installed before appenderOpen so the static Log calls have a
        // backend once the appender opens.
        Log.setLogImp(xlog)
        // Console echo follows LogForest's enabled flag, while the file appender is opened either
        // way.
        Log.setConsoleLogOpen(LogForest.instance.isEnabled())
        Log.appenderOpen(config.level, config.mode, config.cachedir, config.logdir, config.nameprefix, config.cachedays)
    }

    override fun log(
        level: Int,
        tag: String,
        message: String,
        throwable: Throwable?,
    ) {
        var msg = message

        if (throwable != null) {
            msg =
                TextBuilder.newBuilder(msg)
                    .append(StringCipher.decode(byteArrayOf(), 217))
                    .append(Logs.stackTraceToString(throwable))
                    .toString()
        }

        // Levels follow android.util.Log priorities.
        when (level) {
            AndroidLog.ERROR -> {
                Log.e(tag, msg)
            }

            AndroidLog.WARN -> {
                Log.w(tag, msg)
            }

            AndroidLog.DEBUG -> {
                Log.d(tag, msg)
            }

            AndroidLog.VERBOSE -> {
                Log.v(tag, msg)
            }

            else -> {
                // INFO and any other priority, such as ASSERT (7), are written at info level.
                Log.i(tag, msg)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 29)
    }

    init {
        // This runs when the object is constructed, so both native libraries are loaded before
        // init() touches Xlog.
        System.loadLibrary(StringCipher.decode(byteArrayOf(), 116))
        System.loadLibrary(StringCipher.decode(byteArrayOf(), 64))
    }
}

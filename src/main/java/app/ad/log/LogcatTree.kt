/*
 * Writes log calls to Android Logcat, dropping them while the shared LogForest singleton is
 * disabled. When a throwable is given, its stack trace is appended to the message.
 */
package app.ad.log

import android.util.Log
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

/**
 * Android Logcat-backed logger.
 *
 * Writes nothing while the shared [LogForest] is disabled.
 */
internal class LogcatTree : AdLogger {
    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        // The flag is read on every call, so enabling or disabling takes effect on the next
        // message.
        if (!LogForest.instance.isEnabled()) {
            return
        }
        Log.println(
            priority,
            tag,
            throwable?.let {
                // Builds the message, then a decoded separator, then the stack trace text.
                MiscHelper
                    .newBuilder(message)
                    .append(StringDecoder.decode(byteArrayOf(), 247))
                    .append(Log.getStackTraceString(it))
                    .toString()
            } ?: message,
        )
    }
}

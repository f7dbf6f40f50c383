/*
 * Installs a process-wide uncaught-exception handler. On a crash, the handler appends a report to
 * a log file and passes the throwable to Logs. It then forwards the throwable to whichever default
 * handler was in place before and ends the process. install() must run before a crash for any of
 * this to happen; it keeps the earlier handler in defaultHandler so the chain is preserved. The
 * report written by saveCrashLog starts with the device and app details from buildDeviceInfo,
 * followed by the stack trace.
 */
package app.crashlog

import android.os.Build
import android.os.Environment
import app.base.ui.AppHolder
import app.logging2.Logs
import app.util.strings.codec.decode.TextDecoder
import app.util.text.helper.MiscHelper
import com.codec.strings.decode.StringDecoder
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashReporter {
    private var installed = false
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * The file is written first, so a failure in Logs or the earlier handler cannot lose it. The
     * inner catch stops a Logs failure from skipping the forward, and the outer catch still lets
     * the process be killed.
     */
    private val crashHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        try {
            saveCrashLog(thread, throwable)
            try {
                Logs.logThrowable(throwable, StringDecoder.decode(byteArrayOf(), 129))
            } catch (ignored: Exception) {
            }
            defaultHandler?.uncaughtException(thread, throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
        throw RuntimeException(StringDecoder.decode(byteArrayOf(), 133))
    }
    private val errorTag: String = StringDecoder.decode(byteArrayOf(), 234)

    fun install() {
        // Repeat calls return early, so defaultHandler is never overwritten with crashHandler
        // itself, which would make the handler forward to itself.
        if (installed) return
        installed = true
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    private fun saveCrashLog(thread: Thread, throwable: Throwable): Boolean {
        // The external app files directory is used when the storage state equals a decoded value
        // or external storage is not removable; otherwise the logs go under the internal files
        // directory.
        val dir = if (StringDecoder.decode(byteArrayOf(), 222) == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            File(AppHolder.getApplication().getExternalFilesDir(""), TextDecoder.decode(byteArrayOf(), 106))
        } else {
            File(AppHolder.getApplication().filesDir, TextDecoder.decode(byteArrayOf(), 11))
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val timestamp = SimpleDateFormat(TextDecoder.decode(byteArrayOf(), 198), Locale.getDefault()).format(Date())
        val fileName = StringBuilder()
        MiscHelper.appendDecodedTextQuiet(byteArrayOf(), 224, fileName, timestamp)
        // The name is built by MiscHelper from decoded text and the timestamp, so every crash
        // within one timestamp unit maps to the same file.
        val logFile = File(dir, MiscHelper.appendDecodedOnly(byteArrayOf(), 228, fileName))
        DebugLog.logWarning(
            StringDecoder.decode(byteArrayOf(), 75),
            TextDecoder.decode(byteArrayOf(), 176) + logFile
        )
        var bufferedWriter: BufferedWriter? = null
        var printWriter: PrintWriter? = null
        try {
            // Append mode means a crash whose file name already exists adds to that file rather
            // than replacing it.
            bufferedWriter = BufferedWriter(FileWriter(logFile, true))
            printWriter = PrintWriter(bufferedWriter)
            // buildDeviceInfo runs inside the try, so a failure in its package lookup returns
            // false instead of escaping to the crash handler.
            printWriter.print(buildDeviceInfo())
            throwable.printStackTrace(printWriter)
            printWriter.write(StringDecoder.decode(byteArrayOf(), 106))
            // The finally block closes the writers before the caller receives true, which flushes
            // the buffered text to disk.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            bufferedWriter?.close()
            printWriter?.close()
        }
    }

    private fun buildDeviceInfo(): String {
        val application = AppHolder.getApplication()
        // Supplies versionCode and versionName for the report.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 1)
        // Each Build or package value is preceded by a decoded label and followed by a decoded
        // separator; the final entry is the current time formatted through DateUtils.formatDate.
        val builder = StringBuilder()
            .append(TextDecoder.decode(byteArrayOf(), 249)).append(Build.MODEL)
            .append(TextDecoder.decode(byteArrayOf(), 18))
            .append(TextDecoder.decode(byteArrayOf(), 178)).append(Build.MANUFACTURER)
            .append(StringDecoder.decode(byteArrayOf(), 190))
            .append(StringDecoder.decode(byteArrayOf(), 213)).append(Build.VERSION.RELEASE).append(StringDecoder.decode(byteArrayOf(), 133))
            .append(Build.VERSION.SDK_INT).append(StringDecoder.decode(byteArrayOf(), 229))
            .append(StringDecoder.decode(byteArrayOf(), 166))
            .append(packageInfo.versionCode).append(TextDecoder.decode(byteArrayOf(), 192))
            .append(TextDecoder.decode(byteArrayOf(), 233)).append(packageInfo.versionName).append(StringDecoder.decode(byteArrayOf(), 51))
            .append(TextDecoder.decode(byteArrayOf(), 116))
            .append(DateUtils.formatDate(Date(), TextDecoder.decode(byteArrayOf(), 27)))
        return MiscHelper.appendDecodedOnly(byteArrayOf(), 15, builder)
    }
}

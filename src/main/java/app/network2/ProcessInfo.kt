/*
 * Finds the name of the current process from several sources in turn. Each source returns an empty
 * string instead of throwing, and getCurrentProcessName moves to the next source only when a
 * result is empty. The activity-manager source needs AppContext.setContext to have run. Callers
 * can compare the name with the package name or take the part after the colon.
 */
package app.network2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.strings.cipher.TextDecoder
import com.obfuscation.strings.decoder.StringDecoder
import java.io.FileInputStream

object ProcessInfo {
    private val defaultProcessName = StringDecoder.decode(byteArrayOf(), 69)

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun readProcessNameViaReflection(): String {
        try {
            val targetClass = Class.forName(StringDecoder.decode(byteArrayOf(), 102), false, Application::class.java.classLoader)
            val currentProcessNameMethod = targetClass.getDeclaredMethod(TextDecoder.decode(byteArrayOf(), 76))
            currentProcessNameMethod.isAccessible = true
            val processName = currentProcessNameMethod.invoke(null)
            if (processName is String) return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return ""
    }

    // Reads bytes one at a time up to the first zero byte or end of stream.
    private fun readProcessNameFromFile(): String {
        var closeableInputStream: FileInputStream? = null
        var readBuffer: ByteArray
        var bytesRead = 0
        return try {
            val filePath = StringDecoder.decode(byteArrayOf(), 97)
            val input = FileInputStream(filePath)
            closeableInputStream = input
            readBuffer = ByteArray(256)
            while (true) {
                val readByte = input.read()
                // read returns -1 at end of stream, so this check stops on either a zero byte or
                // the end. For example, the bytes a, b, 0 give "ab".
                if (readByte <= 0) break
                readBuffer[bytesRead++] = readByte.toByte()
            }
            String(readBuffer, 0, bytesRead)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            ""
        } finally {
            try {
                closeableInputStream?.close()
            } catch (ioException: Exception) {
                ioException.printStackTrace()
            }
        }
    }

    private fun getProcessNameFromActivityManager(): String {
        val pid = android.os.Process.myPid()
        val manager = AppContext.context.getSystemService(StringDecoder.decode(byteArrayOf(), 47))
        val activityManager = manager as ActivityManager
        // Takes the last running-process entry whose pid matches this process. A null list or no
        // match gives an empty string.
        return activityManager.runningAppProcesses?.lastOrNull { it.pid == pid }?.processName ?: ""
    }

    /**
     * Returns the text after the first colon, so "pkg:push" gives "push". No colon, or a colon at
     * index 0, gives an empty string.
     */
    fun getProcessSuffix(processName: String): String =
        if (processName.isEmpty()) ""
        else {
            val index = processName.indexOf(':')
            if (index > 0) processName.substring(index + 1) else ""
        }

    /**
     * The check requires an exact match with the package name, so any process whose name carries a
     * ":suffix" is not the main process.
     */
    fun isMainProcess(context: Context): Boolean = getCurrentProcessName() == context.packageName

    // Tries reflection first, then the file, then the activity manager.
    fun getCurrentProcessName(): String {
        val processName = readProcessNameViaReflection()
        if (processName.isEmpty()) {
            val readName = readProcessNameFromFile()
            // If every source comes back empty, the empty result from the activity manager is
            // returned.
            return if (readName.isEmpty()) getProcessNameFromActivityManager() else readName
        }
        return processName
    }
}

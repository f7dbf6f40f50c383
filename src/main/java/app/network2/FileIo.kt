/*
 * Reads text from app assets or from file paths, and writes text to a file path. Asset reads and
 * the existence check use the context held by AppContext, so AppContext.setContext must run first.
 * Both readers pass their stream to the readText extension, which loads the whole stream into
 * memory. Most failures are printed and returned as null or false instead of thrown.
 */
package app.network2

import app.logging2.Logs
import app.strings.cipher.TextDecoder
import com.obfuscation.strings.decoder.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileIo {
    @JvmField
    val logTag = TextDecoder.decode(byteArrayOf(), 119)

    /**
     * Returns null when the asset cannot be opened or read. The finally block closes the stream
     * whether or not reading succeeded.
     */
    fun readAssetText(fileName: String): String? {
        var inputStream: InputStream? = null
        return try {
            inputStream = AppContext.context.assets.open(fileName)
            inputStream.readText()
        } catch (ioException: Exception) {
            ioException.printStackTrace()
            null
        } finally {
            try {
                inputStream?.close()
            } catch (ioException: Exception) {
                ioException.printStackTrace()
            }
        }
    }

    fun readFileText(filePath: String): String? {
        Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 137), StringDecoder.decode(byteArrayOf(), 164) + filePath)
        // An empty path is rejected before any File is built, so storage is never touched for it.
        if (filePath.isEmpty()) {
            Logs.verboseMessage(TextDecoder.decode(byteArrayOf(), 234), TextDecoder.decode(byteArrayOf(), 217))
            return null
        }
        val file = File(filePath)
        // Returns null when FileStorageUtils.existsAt reports that the file is absent. No stream
        // is opened in that case.
        if (!FileStorageUtils.existsAt(AppContext.context, file)) {
            Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 19), StringDecoder.decode(byteArrayOf(), 165))
            return null
        }
        var inputStream: InputStream? = null
        return try {
            inputStream = FileInputStream(file)
            inputStream.readText()
        } catch (ioException: Exception) {
            ioException.printStackTrace()
            null
        } finally {
            try {
                inputStream?.close()
            } catch (ioException: Exception) {
                ioException.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    fun writeFileText(filePath: String, content: String): Boolean {
        Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 28), TextDecoder.decode(byteArrayOf(), 183) + filePath)
        if (filePath.isEmpty()) {
            Logs.verboseMessage(TextDecoder.decode(byteArrayOf(), 241), StringDecoder.decode(byteArrayOf(), 220))
            return false
        }
        val file = File(filePath)
        // Parent directories and the file itself are created before writing. This happens outside
        // the try, so an IOException from createNewFile reaches the caller, as @Throws declares.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        var outputStream: FileOutputStream? = null
        return try {
            // Passing false for append truncates any existing content, so afterwards the file
            // holds only the new text.
            outputStream = FileOutputStream(file, false)
            outputStream.write(content.toByteArray())
            true
        } catch (ioException: Exception) {
            ioException.printStackTrace()
            false
        } finally {
            try {
                outputStream?.close()
            } catch (ioException: Exception) {
                ioException.printStackTrace()
            }
        }
    }

    fun InputStream.readText(): String? {
        var outputStream: ByteArrayOutputStream? = null
        return try {
            // Copies the stream in chunks of 1024 bytes until read returns -1. For example, a
            // 2500-byte stream is copied by reads of 1024, 1024 and 452 bytes.
            val readBuffer = ByteArray(1024)
            outputStream = ByteArrayOutputStream()
            while (true) {
                val bytesRead = read(readBuffer)
                if (bytesRead == -1) break
                outputStream.write(readBuffer, 0, bytesRead)
            }
            // The collected bytes are decoded with the platform default charset.
            outputStream.toString()
        } catch (ioException: Exception) {
            ioException.printStackTrace()
            null
        } finally {
            try {
                // Only the buffer is closed here. The receiver stream stays open, and each caller
                // closes it in its own finally block.
                outputStream?.close()
            } catch (ioException: Exception) {
            }
        }
    }
}

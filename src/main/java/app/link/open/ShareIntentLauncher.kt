/*
 * Shares a file by launching an activity for it. shareFile turns the given path or file uri into a
 * path, wraps it in a FileProvider content uri through toShareUri, and starts the intent with read
 * permission granted.
 */
package app.link.open

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.logging2.Logs
import app.strings.secure.codec.impl.StringCipher
import com.text.codec.util.StringDecoder
import java.io.File

class ShareIntentLauncher : NotificationHelper {
    private fun toShareUri(context: Context, path: String): Uri {
        val file = File(path)
        // The FileProvider branch is always taken; the plain file uri is never used
        return if (true) {
            // The authority is the package name plus a decoded suffix; FileProvider throws if the
            // file lies outside the paths configured for that authority.
            FileProvider.getUriForFile(context, context.packageName + StringCipher.decode(byteArrayOf(), 141), file)
        } else {
            Uri.fromFile(file)
        }
    }

    override fun shareFile(context: Context, path: String) {
        Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 215) + path)
        val file = try {
            // toFile succeeds only for file-scheme uris; any other input throws, and the raw path
            // is used instead.
            Uri.parse(path).toFile()
        } catch (e: Exception) {
            null
        }

        val finalPath = file?.absolutePath ?: path
        
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 131))
        intent.setDataAndType(toShareUri(context, finalPath), StringCipher.decode(byteArrayOf(), 66))
        // Assigning flags replaces any earlier ones, so it must come before addFlags; NEW_TASK
        // lets a non-activity context start the activity.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return
    }
}

/*
 * Tries to open a URL string by starting an activity, reporting the outcome as an Int code, and
 * can also open a link inside a named installed package. openUri parses the string, skips two
 * schemes, then builds an intent with a fixed action and two categories and starts it from the
 * held context. Whenever that launch does not succeed, openUri hands the parsed Uri to the
 * fallback consumer. openInPackage checks the package on the IO dispatcher first, then starts its
 * intent on the main dispatcher. All launches read the mutable context field, which openUri
 * replaces whenever it is given a context.
 */
package app.link.open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.base.ui.AppHolder
import app.logging2.Logs
import com.OO.OoOO.o.OO
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO

class DeepLinkOpener(
    private val fallback: Consumer<Uri?>,
) {
    /**
     * Starts as the application; the last non-null context passed to openUri replaces it, and
     * openInPackage and isPackageInstalled then use that one.
     */
    var context: Context? = AppHolder.getApplication()


    fun openUri(url: String, context: Context? = null): Int {
        // An empty string returns UNHANDLED and never reaches the fallback.
        if (url.isEmpty()) return RESULT_UNHANDLED

        var result = RESULT_UNHANDLED
        val uri = try {
            url.toUri()
        } catch (e: Exception) {
            getLogger().verbose("${oo0oOoOO.oo0oOoOO(byteArrayOf(), 105)}$url")
            // A string that cannot be parsed also returns UNHANDLED (the untouched result) without
            // calling the fallback.
            return result
        }

        getLogger().verboseShort("${oo0oOoOO.oo0oOoOO(byteArrayOf(), 154)}$url")

        // Only URIs whose scheme is neither of these two are handed to an external activity
        val scheme = uri.scheme
        // A null scheme compares unequal to both constants, so it counts as resolvable.
        val schemeResolvable =
            !scheme.equals(OO.oo0oOoOO(byteArrayOf(), 29), ignoreCase = true) &&
                    !scheme.equals(oo0oOoOO.oo0oOoOO(byteArrayOf(), 66), ignoreCase = true)
        if (schemeResolvable) {
            if (context != null) {
                this.context = WeakReference(context).get()
            }

            val context = this.context
            if (context != null) {
                val intent = Intent(OO.oo0oOoOO(byteArrayOf(), 57))
                // A launch from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.addCategory(OO.oo0oOoOO(byteArrayOf(), 181))
                intent.addCategory(oo0oOoOO.oo0oOoOO(byteArrayOf(), 105))
                intent.data = uri
                try {
                    context.startActivity(intent)
                    result = RESULT_OPENED

                } catch (e: Exception) {
                    getLogger().warn("${OO.oo0oOoOO(byteArrayOf(), 57)}$url")
                    // A launch that throws gives FAILED, which still leads to the fallback below.
                    result = RESULT_FAILED
                }
            }
        }

        // Both UNHANDLED and FAILED reach the fallback; for example, a skipped scheme leaves
        // result at 1, calls fallback.accept(uri), and returns 1.
        if (result != RESULT_OPENED) {
            fallback.accept(uri)
        }

        return result
    }

    /**
     * Tries to open the link built from [url] with the app of the given package.
     *
     * @return true if an activity was started
     */
    suspend fun openInPackage(appId: String, url: String): Boolean {
        val packageInstalled = withContext(Dispatchers.IO) {
            isPackageInstalled(appId)
        }
        if (!packageInstalled) return false

        var opened = false
        // The Uri string is built from url by a helper and parsed below without further checks.
        val uriString = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oo000O(byteArrayOf(), 219, StringBuilder(), url)
        val intent = Intent(oo0oOoOO.oo0oOoOO(byteArrayOf(), 185)).apply {
            `package` = appId
            data = Uri.parse(uriString)
        }

        // Exceptions from startActivity are swallowed here, so opened stays false, and a null
        // context also leaves it false.
        withContext(Dispatchers.Main) {
            context?.also { context ->
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    context.startActivity(intent)
                    opened = true
                } catch (_: Exception) {
                }
            }
        }

        return opened
    }

    /**
     * @return true  if the app is installed
     */
    suspend fun isPackageInstalled(packageName: String): Boolean {
        // With no context this returns false; an unknown package makes getPackageInfo throw, which
        // is also caught as false.
        val packageManager = context?.packageManager ?: return false
        return try {
            val info = packageManager.getPackageInfo(
                packageName, 0
            )
            info != null
        } catch (_: Exception) {
            false
        }
    }


    /**
     * Returns true only for a non-null Uri whose scheme matches either constant, ignoring case.
     */
    fun matchesSchemes(uri: Uri?): Boolean = when {
        uri == null -> false
        uri.scheme.equals(oo0oOoOO.oo0oOoOO(byteArrayOf(), 163), ignoreCase = true) -> {
            true
        }

        uri.scheme.equals(oo0oOoOO.oo0oOoOO(byteArrayOf(), 202), ignoreCase = true) -> {
            true
        }

        else -> false
    }

    companion object {
        const val RESULT_OPENED = 0
        /**
         * No attempt to resolve and open due to invalid or unmatched uri
         */
        const val RESULT_UNHANDLED = 1

        const val RESULT_FAILED = 2
    }

    fun getLogger(): Logs.Logger2 {
        // A new tagged logger is fetched on every call.
        return Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 179))
    }


}

/*
 * Starts and tracks Android DownloadManager downloads per URL, storing each enqueued download id
 * as a string in CacheManager under a key derived from the URL. startDownload reads that key
 * asynchronously: with nothing stored it enqueues a new request into the public Downloads
 * directory and saves the id, otherwise it queries the existing download and shares the file once
 * its status is successful. queryStatusAsync performs the same lookup but only returns the status
 * and local path as a RouteInfo. Later calls find the id only after putString has run following an
 * enqueue.
 */
package app.download.service

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.base.ui.AppHolder
import app.cache.store.impl.CacheManager
import app.link.open.NotificationHelper
import app.logging2.Logs
import app.pipe.sense.web.RouteService
import app.text.codec.strings.decode.TextDecoder
import com.codec.strings.decode.StringDecoder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadHelper {

    val logTag = StringDecoder.decode(byteArrayOf(), 83)
    val pathSeparator = TextDecoder.decode(byteArrayOf(), 117)

    fun logger(): Logs.Logger2 = Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 162))

    /**
     * Resolved from AppHolder on every access rather than kept in a field.
     */
    private val appContext: Context
        get() = AppHolder.getApplication()

    private val downloadManager: DownloadManager
        get() = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Combines a fixed prefix with CacheManager.digestHex of the full url, so URLs that differ
     * only in their query string get different keys.
     */
    private fun buildCacheKey(url: String): String {
        return CacheManager.makeKey(TextDecoder.decode(byteArrayOf(), 125), CacheManager.digestHex(url))
    }

    /**
     * A missing or non-numeric stored value becomes id 0; the cursor query runs inside
     * fromCallable, so it happens only on subscription.
     */
    fun queryStatusAsync(url: String): Single<RouteService.RouteInfo> {
        val cacheKey = buildCacheKey(url)
        return CacheManager.rxCache().getStringAsync(cacheKey)
            .flatMap { saved ->
                val downloadId = saved.toLongOrNull() ?: 0L
                Single.fromCallable {
                    queryStatus(downloadId)
                }
            }
    }

    /**
     * The subscription is not kept and no onError handler is passed, so cache read failures are
     * not handled here.
     */
    fun startDownload(url: String) {
        val cacheKey = buildCacheKey(url)
        CacheManager.rxCache().getStringAsync(cacheKey)
            .subscribeBy(onSuccess = { cached ->
                // No download id stored for this url yet: enqueue a new download
                if (cached.isEmpty()) {
                    val fileName = getFileNameFromUrl(url)
                    val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The result of mkdirs is not checked before the request is built.
                    if (!downloadDir.exists()) downloadDir.mkdirs()

                    val request = DownloadManager.Request(Uri.parse(url))
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                        .setTitle(TextDecoder.decode(byteArrayOf(), 63) + cacheKey + "]")
                        .setDescription(StringDecoder.decode(byteArrayOf(), 157))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

                    // The id is saved as a decimal string so the toLongOrNull calls elsewhere can
                    // parse it back.
                    val downloadId = downloadManager.enqueue(request)
                    CacheManager.putString(cacheKey, downloadId.toString())
                    logger().verboseShort(
                        TextDecoder.decode(byteArrayOf(), 176) + cacheKey +
                                StringDecoder.decode(byteArrayOf(), 139) + url +
                                StringDecoder.decode(byteArrayOf(), 193) + downloadId
                    )

                    // The toast is posted to the main dispatcher instead of being shown from the
                    // subscription callback.
                    GlobalScope.launch(Dispatchers.Main){
                        Toast.makeText(
                            appContext,
                            StringDecoder.decode(byteArrayOf(), 27),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    // A stored value that does not parse as a long falls to the warning branch.
                    val downloadId = cached.toLongOrNull() ?: 0L
                    if (downloadId > 0){
                        // For an existing download the query runs synchronously on the callback's
                        // thread.
                        val state = queryStatus(downloadId)
                        logger().infoShort(
                            StringDecoder.decode(byteArrayOf(), 215) + state +
                                    StringDecoder.decode(byteArrayOf(), 5) + cacheKey +
                                    StringDecoder.decode(byteArrayOf(), 229) + url +
                                    TextDecoder.decode(byteArrayOf(), 26) + cached
                        )
                        // Sharing happens only when the status is successful; for other states
                        // logging is the only effect.
                        notifySuccess(downloadId, state)
                    }else{
                        logger().warn(
                            TextDecoder.decode(byteArrayOf(), 195) + cacheKey +
                                    TextDecoder.decode(byteArrayOf(), 141) + url +
                                    StringDecoder.decode(byteArrayOf(), 211) + cached
                        )
                    }
                }
            })
    }

    fun notifySuccess(downloadId: Long, info: RouteService.RouteInfo){
        // Any other status, including 0 when no row matched, does nothing.
        if (info.status == DownloadManager.STATUS_SUCCESSFUL) {
            NotificationHelper.fileOpener().shareFile(
                appContext,
                info.path
            )
        }
    }

    fun queryStatus(downloadId: Long): RouteService.RouteInfo {
        val query = DownloadManager.Query().setFilterById(downloadId)
        // use closes the cursor on the early return as well.
        downloadManager.query(query).use { cursor ->
            if (!cursor.moveToFirst()) return RouteService.RouteInfo(
                0,
                ""
            )

            val statusIndex = cursor.getColumnIndex(StringDecoder.decode(byteArrayOf(), 182))
            // A missing column gives status 0, the same value used when no row matches.
            val status = if (statusIndex != -1) cursor.getInt(statusIndex) else 0

            val localUriIndex = cursor.getColumnIndex(StringDecoder.decode(byteArrayOf(), 157))
            // A missing column or a null value ends up as an empty path.
            val path = if (localUriIndex != -1) cursor.getString(localUriIndex) else null

            return RouteService.RouteInfo(status, path?: "")
        }
    }

    // Last path segment of the url, without the query string
    fun getFileNameFromUrl(url: String): String {
        if (url.isEmpty()) return ""
        var lastSlash = -1
        var questionMark = -1
        // Scanning stops at the first '?', so slashes inside the query string are ignored; with no
        // slash at all, lastSlash stays -1 and the name starts at index 0.
        for (i in url.indices) {
            when (url[i]) {
                '/' -> lastSlash = i
                '?' -> { questionMark = i; break }
            }
        }

        // For "a/b/file.zip?x=1", lastSlash is 3 and questionMark is 12, giving "file.zip"; a url
        // ending in '/' gives an empty name.
        return if (questionMark != -1) {
            url.substring(lastSlash + 1, questionMark)
        } else {
            url.substring(lastSlash + 1)
        }
    }
}

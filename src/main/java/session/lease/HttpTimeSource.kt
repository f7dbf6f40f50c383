/*
 * Fetches a server's clock over HTTP and keeps it as a Lease tied to the device's monotonic clock,
 * so the server time can later be projected forward without another request. syncTime reads the
 * Date header from a randomly chosen server and records it with the current wall-clock and
 * elapsed-realtime readings. It then persists the record through TokenStore, and getCachedRecord
 * loads it back from storage until a non-null record is held in memory.
 */
package session.lease

import android.os.SystemClock
import app.ad.log.log
import app.ads.loader.LogChannel
import com.guard.text.StringDecoder
import strings.codec.EncodedString
import strings.concat.EncodedConcat
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class HttpTimeSource {
    private val servers = arrayListOf<String>()

    private var cachedRecord: Lease? = null

    /**
     * Returns null when servers is empty, in which case building the URL throws and syncTime
     * reports 0.
     */
    private fun pickServerUrl(): String? = servers.randomOrNull()

    @Throws(IOException::class)
    private fun fetchServerTime(): Long {
        val url = pickServerUrl()
        LogChannel.log(
            EncodedString.decode(byteArrayOf(), 231),
            EncodedConcat.decodeAppend(byteArrayOf(), 77, StringBuilder(), url)
        )
        val connection = URL(url).openConnection()
        if (connection is HttpURLConnection) {
            connection.requestMethod = EncodedString.decode(byteArrayOf(), 4)
        }

        // Both limits are 3000 ms, so a stalled server holds a sync for roughly six seconds at
        // most.
        connection.readTimeout = 3000
        connection.connectTimeout = 3000

        // After connecting, getDate yields the Date header in epoch milliseconds, or 0 when the
        // header is absent.
        connection.connect()
        // The server's clock is read from the response's Date header
        return connection.date
    }

    fun getCachedRecord(): Lease? {
        if (cachedRecord == null) {
            cachedRecord = TokenStore.parse(StringDecoder.decode(byteArrayOf(), 157))
        }
        return cachedRecord
    }

    private fun saveRecord(record: Lease?) {
        if (record == null) return
        cachedRecord = record
        TokenStore.save(StringDecoder.decode(byteArrayOf(), 126), record)
    }

    /**
     * Returns the server time, or 0 after any exception, in which case nothing is saved and the
     * cached record is unchanged.
     */
    suspend fun syncTime(): Long {
        var result = 0L
        try {
            result = fetchServerTime()
            // The server time goes into duration, next to the wall and elapsed-realtime readings
            // taken just after the response.
            val record = Lease().apply {
                duration = result
                wallTime = System.currentTimeMillis()
                elapsedBase = SystemClock.elapsedRealtime()
            }
            saveRecord(record)
        } catch (e: Exception) {
            e.printStackTrace()
            result = 0L
        }
        return result
    }

    companion object {
        @JvmField
        val TAG: String = EncodedString.decode(byteArrayOf(), 26)
    }

}

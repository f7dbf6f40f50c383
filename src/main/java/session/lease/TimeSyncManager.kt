/*
 * Keeps two persisted Lease records, a local one and a network one, and projects the last HTTP
 * server time forward on the monotonic clock. ensureRecords creates whichever record is missing,
 * and the companion shortcut does the same on the singleton. createRecord stamps each new record
 * with currentTime, which stays 0 until HttpTimeSource holds a consistent synced record.
 * syncAndAdjust then fetches server time and back-fills records whose stored server time is still
 * non-positive. Any record that fails isClockConsistent is replaced with a fresh one when it is
 * read.
 */
package session.lease

import android.os.SystemClock
import com.guard.text.StringDecoder
import session.lease.state.LeaseState
import strings.codec.EncodedString

class TimeSyncManager private constructor() {

    private var cachedLocalRecord: Lease? = null
    private var cachedNetworkRecord: Lease? = null
    private val httpSourceLazy = lazy { HttpTimeSource() }

    /**
     * The first record wins: once cachedNetworkRecord is set, including by the networkRecord
     * getter loading from storage, later saves are ignored.
     */
    private fun saveNetworkRecord(record: Lease?) {
        if (record == null) return
        if (cachedNetworkRecord != null) return
        cachedNetworkRecord = record
        TokenStore.save(StringDecoder.decode(byteArrayOf(), 202), record)
    }

    private fun saveLocalRecord(record: Lease?) {
        if (record == null) return
        if (cachedLocalRecord != null) return
        cachedLocalRecord = record
        TokenStore.save(StringDecoder.decode(byteArrayOf(), 193), record)
    }


    /**
     * Returns the local record's wall-clock reading at creation, not a server time, or 0 when
     * there is no local record.
     */
    val syncedTime: Long
        get() {
            val record = localRecord
            return if (record != null) {
                record.wallTime
            } else 0L
        }

    /**
     * Reloads from storage when nothing is cached or the cached record is inconsistent. If storage
     * has nothing, the cache becomes null.
     */
    val localRecord: Lease?
        get() {
            val record = cachedLocalRecord
            if (record == null || !record.isClockConsistent) {
                var stored: Lease? = TokenStore.parse(EncodedString.decode(byteArrayOf(), 35))
                // A stored record whose clocks no longer agree is replaced by a fresh one
                if (stored != null && !stored.isClockConsistent) {
                    stored = createRecord()
                    TokenStore.save(StringDecoder.decode(byteArrayOf(), 15), stored)
                }
                cachedLocalRecord = stored
            }
            return cachedLocalRecord
        }


    /**
     * Reading localRecord loads from storage first, so a new record is created only when storage
     * also has none.
     */
    fun ensureLocalRecord() {
        if (localRecord == null){
            val record = createRecord()
            saveLocalRecord(record)
        }
    }

    /** Creates whichever of the two clock records is missing. */
    fun ensureRecords(): TimeSyncManager {
        ensureLocalRecord()
        hasInitInfo()
        return this
    }

    /**
     * Always returns true. LeaseState.update(0L) runs on every call, whether or not a record was
     * created.
     */
    fun hasInitInfo(): Boolean {
        if (networkRecord == null) {
            val record = createRecord()
            saveNetworkRecord(record)
        }

        LeaseState.update(0L)
        return true
    }

    val networkRecord: Lease?
        get() {
            val record = cachedNetworkRecord
            if (record == null || !record.isClockConsistent) {
                var stored: Lease? = TokenStore.parse(StringDecoder.decode(byteArrayOf(), 44))
                // A stored record whose clocks no longer agree is replaced by a fresh one
                if (stored != null && !stored.isClockConsistent) {
                    stored = createRecord()
                    TokenStore.save(EncodedString.decode(byteArrayOf(), 100), stored)
                }
                cachedNetworkRecord = stored
            }
            return cachedNetworkRecord
        }


    val networkTime: Long
        get() = networkRecord?.wallTime ?: 0L


    /**
     * For example, a record made at elapsed 10_000 with duration 0, synced at elapsed 70_000 to
     * server time 900_000, gets duration 840_000, which is the server time at the record's
     * creation.
     */
    suspend fun syncAndAdjust(): Long {
        val realNetworkTime = getHttpSource().syncTime()
        // A failed sync returns 0 and leaves both records untouched.
        if (realNetworkTime > 0L) {

            // Records created without a server time get one, backdated to their creation
            val record = localRecord
            if (record != null) {
                // Records with a positive duration are skipped, so each record is back-filled at
                // most once.
                if (record.duration <= 0L) {
                    val elapsed = SystemClock.elapsedRealtime() - record.elapsedBase
                    record.duration = realNetworkTime - elapsed
                    TokenStore.save(StringDecoder.decode(byteArrayOf(), 144), record)
                }
            }

            val record2 = networkRecord
            if (record2 != null) {
                if (record2.duration <= 0L) {
                    val elapsed2 = SystemClock.elapsedRealtime() - record2.elapsedBase
                    record2.duration = realNetworkTime - elapsed2
                    TokenStore.save(EncodedString.decode(byteArrayOf(), 73), record2)
                }
            }
        }
        return realNetworkTime
    }

    /**
     * For example, a sync record with duration 1_000_000 and elapsedBase 5_000, read at elapsed
     * 8_000, gives 1_003_000. This returns 0 without a consistent sync record.
     */
    val currentTime: Long
        get() {
            val record = getHttpSource().getCachedRecord()
            if (record != null && record.isClockConsistent) {
                val elapsed = SystemClock.elapsedRealtime()
                return record.duration + (elapsed - record.elapsedBase)
            }
            return 0L
        }

    /**
     * Does not persist the record. Before any successful sync, duration is 0, which syncAndAdjust
     * later replaces.
     */
    fun createRecord(): Lease {
        return Lease().apply {
            duration = currentTime
            wallTime = System.currentTimeMillis()
            elapsedBase = SystemClock.elapsedRealtime()
        }
    }

    private fun getHttpSource(): HttpTimeSource {
        return httpSourceLazy.value
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses share one instance.
         */
        private val lazyInstance by lazy { TimeSyncManager() }

        @JvmField
        val TAG: String = EncodedString.decode(byteArrayOf(), 248)

        val instance: TimeSyncManager
            @JvmStatic
            get() = lazyInstance

        fun ensureRecords(): TimeSyncManager = instance.ensureRecords()
    }
}

/*
 * Keeps typed key-value pairs in a Room table that is opened lazily on first DAO access, and
 * offers the same reads and writes three ways. The synchronous methods on the object do the actual
 * work through dao. RxCache wraps each one in a Single or Maybe subscribed on the IO scheduler,
 * and CoroutineCache runs each one inside withContext on Dispatchers.IO. Every put builds a fresh
 * entity stamped with the current time and upserts it, and every get reads the row by key, falling
 * back to a default when the row is missing.
 */
package app.cache.store.impl

import android.content.Context
import androidx.room.Room
import app.base.ui.AppHolder
import app.common.text.TextDecoder
import com.shared.text.codec.StringDecoder
import com.app.database.KvDatabase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

/**
 * 統一緩存管理器
 *
 * 功能：
 * - 基於 Room 持久化
 * - 支援延遲初始化
 * - IPC 跨進程同步
 * - 工具方法
 * - 同步 + RxJava3 + Coroutines API
 *
 * 使用範例：
 * ```kotlin
 * CacheManager.putString("key", "value")          // 同步
 * CacheManager.rxCache().putStringAsync("k", "v") // RxJava3
 * CacheManager.coroutineCache().putIntSuspend("k", 1) // Coroutines
 * ```
 */
object CacheManager {
   
    /**
     * Read from AppHolder on each access, so the application must be registered there before the
     * database is first opened.
     */
    private val context: Context
        get() = AppHolder.getApplication()

    /**
     * Looked up on every call, so putObject uses whatever Gson the controller holds at that
     * moment.
     */
    private val gson: Gson
        get() = AppHolder.getController().getGson()

    /**
     * Built once, on first use. No allowMainThreadQueries is set, so Room rejects queries on the
     * main thread, and the synchronous methods below must run on a worker thread. Multi-instance
     * invalidation lets other processes that open the same database see changes, and Migration1To2
     * upgrades existing data from schema version 1 to 2.
     */
    private val databaseLazy by lazy {
        Room.databaseBuilder(
            context,
            KvDatabase::class.java,
            TextDecoder.decode(byteArrayOf(), 192)
        )
            .enableMultiInstanceInvalidation()
            .addMigrations(Migration1To2())
            .build()
    }

    private val database: KvDatabase
        get() = databaseLazy

    /**
     * Touching dao is what forces the database to be built, through database and databaseLazy.
     */
    private val daoLazy by lazy {
        database.kvDao()
    }
    
    /**
     * DAO 訪問接口
     */
    val dao: KeyValueDao
        get() = daoLazy

    private val rxCacheLazy by lazy {
        RxCache()
    }

    fun rxCache(): RxCache {
        return rxCacheLazy
    }

    /**
     * Alias that returns the same single RxCache instance as rxCache().
     */
    fun rx(): RxCache {
        return rxCache()
    }

    private val coroutineCacheLazy by lazy {
        CoroutineCache()
    }

    fun coroutineCache(): CoroutineCache {
        return coroutineCacheLazy
    }

    /**
     * String 值緩存實現
     */
    fun putString(key: String, value: String): KeyValueEntity {
        // One timestamp serves both fields, so createdAt and updatedAt are equal on each written
        // entity.
        val now = System.currentTimeMillis()
        // The entity is built from scratch, so text is the only value field taken from the
        // arguments; the returned object is the one passed to upsert.
        return KeyValueEntity(key = key).apply {
            text = value
            this.createdAt = now
            this.updatedAt = now
        }.also { dao.upsert(it) }
    }

    fun getString(key: String): String {
        // A missing row yields an empty string, so callers cannot tell absence from a stored empty
        // value; getEntry can.
        return dao.findByKey(key)?.text ?: ""
    }

    /**
     * Int 值緩存實現
     */
    fun putInt(key: String, value: Int): KeyValueEntity {
        val now = System.currentTimeMillis()
        return KeyValueEntity(key = key).apply {
            intValue = value
            this.createdAt = now
            this.updatedAt = now
        }.also { dao.upsert(it) }
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        // Falls back to defValue when no row exists for key.
        return dao.findByKey(key)?.intValue ?: defValue
    }

    /**
     * Long 值緩存實現
     */
    fun putLong(key: String, value: Long): KeyValueEntity {
        val now = System.currentTimeMillis()
        return KeyValueEntity(key = key).apply {
            longValue = value
            this.createdAt = now
            this.updatedAt = now
        }.also { dao.upsert(it) }
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return dao.findByKey(key)?.longValue ?: defValue
    }

    /**
     * Boolean 值緩存實現
     */
    fun putBoolean(key: String, value: Boolean): KeyValueEntity {
        val now = System.currentTimeMillis()
         return KeyValueEntity(key = key).apply {
            // The flag is written through setFlag and read back through isFlag in getBoolean, not
            // through a plain property.
            setFlag(value)
             this.createdAt = now
             this.updatedAt = now
        }.also { dao.upsert(it) }
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return dao.findByKey(key)?.isFlag() ?: defValue
    }

    /**
     * 實體值緩存實現
     */
    fun putObject(key: String, value: Any): KeyValueEntity {
        // CharSequences are stored as-is, so "abc" is saved as abc, not as the quoted JSON string
        // Gson would produce; any other value is serialised to JSON.
        val json = if (value is CharSequence) {
            value.toString()
        } else {
            gson.toJson(value)
        }
        return putString(key, json)
    }

    /**
     * Returns the whole row or null, the only read here that can tell a missing key apart from a
     * default.
     */
    fun getEntry(key: String): KeyValueEntity? {
        return dao.findByKey(key)
    }

    /**
     * 刪除指定 key 的緩存
     */
    fun delete(key: String): Boolean {
        // A probe entity carrying only the key is handed to the DAO; the result is true only if
        // the DAO reports at least one removed row.
        return dao.delete(KeyValueEntity(key = key)) > 0
    }

    /**
     * RxJava3 異步 API封裝
     */
    class RxCache {
        /**
         * Schedulers.io() returns the shared IO scheduler, so every call here uses the same pool.
         */
        private val scheduler: Scheduler
            get() = Schedulers.io()

        /**
         * fromCallable defers the write until subscription, so nothing is stored if the Single is
         * never subscribed.
         */
        fun putStringAsync(key: String, value: String): Single<KeyValueEntity> =
            Single.fromCallable { CacheManager.putString(key, value) }
                .subscribeOn(scheduler)

        fun getStringAsync(key: String): Single<String> =
            Single.fromCallable { CacheManager.getString(key) }
                .subscribeOn(scheduler)

        fun putIntAsync(key: String, value: Int): Single<KeyValueEntity> =
            Single.fromCallable { CacheManager.putInt(key, value) }
                .subscribeOn(scheduler)

        fun getIntAsync(key: String, defValue: Int = 0): Single<Int> =
            Single.fromCallable { CacheManager.getInt(key, defValue) }
                .subscribeOn(scheduler)

        fun putLongAsync(key: String, value: Long): Single<KeyValueEntity> =
            Single.fromCallable { CacheManager.putLong(key, value) }
                .subscribeOn(scheduler)

        fun getLongAsync(key: String, defValue: Long = 0L): Single<Long> =
            Single.fromCallable { CacheManager.getLong(key, defValue) }
                .subscribeOn(scheduler)

        fun putBooleanAsync(key: String, value: Boolean): Single<KeyValueEntity> =
            Single.fromCallable { CacheManager.putBoolean(key, value) }
                .subscribeOn(scheduler)

        fun getBooleanAsync(key: String, defValue: Boolean = false): Single<Boolean> =
            Single.fromCallable { CacheManager.getBoolean(key, defValue) }
                .subscribeOn(scheduler)

        fun putObjectAsync(key: String, value: Any): Single<KeyValueEntity> =
            Single.fromCallable { CacheManager.putObject(key, value) }
                .subscribeOn(scheduler)

        /**
         * Emits the entry, or completes empty when the key is missing; the isDisposed check skips
         * signalling a subscriber that already left. An exception thrown inside create reaches the
         * subscriber as onError.
         */
        fun getEntryMaybe(key: String): Maybe<KeyValueEntity> =
            Maybe.create<KeyValueEntity> { emitter ->
                val entry = CacheManager.getEntry(key)
                if (!emitter.isDisposed) {
                    if (entry != null) {
                        emitter.onSuccess(entry)
                    } else {
                        emitter.onComplete()
                    }
                }
            }.subscribeOn(scheduler)

       

        fun delete(key: String): Single<Boolean> =
            Single.fromCallable { CacheManager.delete(key) }
                .subscribeOn(scheduler)
    }

    /**
     * Coroutine 輔助 API封裝
     */
    class CoroutineCache {
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        private val job: CompletableJob = Job()
        /**
         * Each suspend call below runs on the IO dispatcher under this one shared job, not the
         * caller's job.
         */
        private val ioContext: CoroutineContext = ioDispatcher + job
        private val scope: CoroutineScope = CoroutineScope(ioContext)

        /**
         * withContext suspends the caller until the blocking DAO call finishes on an IO thread,
         * then returns its result.
         */
        suspend fun putStringSuspend(key: String, value: String): KeyValueEntity =
            withContext(ioContext) { CacheManager.putString(key, value) }

        suspend fun getStringSuspend(key: String): String =
            withContext(ioContext) { CacheManager.getString(key) }

        suspend fun putIntSuspend(key: String, value: Int): KeyValueEntity =
            withContext(ioContext) { CacheManager.putInt(key, value) }

        suspend fun getIntSuspend(key: String, defValue: Int = 0): Int =
            withContext(ioContext) { CacheManager.getInt(key, defValue) }

        suspend fun putLongSuspend(key: String, value: Long): KeyValueEntity =
            withContext(ioContext) { CacheManager.putLong(key, value) }

        suspend fun getLongSuspend(key: String, defValue: Long = 0L): Long =
            withContext(ioContext) { CacheManager.getLong(key, defValue) }

        suspend fun putBooleanSuspend(key: String, value: Boolean): KeyValueEntity =
            withContext(ioContext) { CacheManager.putBoolean(key, value) }

        suspend fun getBooleanSuspend(key: String, defValue: Boolean = false): Boolean =
            withContext(ioContext) { CacheManager.getBoolean(key, defValue) }

        suspend fun putObjectSuspend(key: String, value: Any): KeyValueEntity =
            withContext(ioContext) { CacheManager.putObject(key, value) }

        suspend fun getEntrySuspend(key: String): KeyValueEntity? =
            withContext(ioContext) { CacheManager.getEntry(key) }

        suspend fun delete(key: String): Boolean =
            withContext(ioContext) { CacheManager.delete(key) }
    }

    /**
     * 工具方法：構建緩存層級 key
     */
    @JvmStatic
    fun makeKey(scope: String, name: String, partition: String? = null): String {
        // Null and empty partitions are treated alike: makeKey("user", "token") and
        // makeKey("user", "token", "") both give user:token, while partition p1 gives
        // user:token:p1.
        return if (partition.isNullOrEmpty()) {
            "$scope:$name"
        } else {
            "$scope:$name:$partition"
        }
    }

   
    /**
     * 工具方法：字符串 hash 的十六進制表示
     */
    @JvmStatic
    fun digestHex(input: String): String {
        // String.hashCode is 32 bits, so the result is always 8 hex digits. "a" hashes to 97,
        // which is written big-endian as 00000061, and a hash of -1 gives ffffffff. Different
        // inputs can share a digest.
        val hashCode = input.hashCode()
        val bytes = java.nio.ByteBuffer.allocate(4).putInt(hashCode).array()
        return bytes.toByteString().hex()
    }

  

    @JvmField
    val DEFAULT_NAME: String = StringDecoder.decode(byteArrayOf(), 36)
}

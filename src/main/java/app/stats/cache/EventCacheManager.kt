package app.stats.cache

import android.content.Context
import android.content.SharedPreferences
import app.api.model.DefaultInstanceSupplier
import app.logging2.Logs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The analytics events waiting for upload: kept in order in the app's preferences and sent in
 * batches to the config server's `eventUp/v1`; a batch leaves the cache once the server took it.
 */
class EventCacheManager private constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var prefs: SharedPreferences? = null
    private val records = mutableListOf<JSONObject>()
    private var uploading = false

    @Synchronized
    fun init(context: Context) {
        if (prefs != null) return
        val store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs = store
        val saved = JSONArray(store.getString(KEY_RECORDS, "[]"))
        for (i in 0 until saved.length()) records.add(saved.getJSONObject(i))
    }

    @Synchronized
    fun getRecordCount(): Int = records.size

    @Synchronized
    fun insertRecord(name: String, json: String) {
        records.add(JSONObject().put("name", name).put("data", JSONObject(json)))
        save()
    }

    fun cacheEvent(name: String, json: String) = insertRecord(name, json)

    fun insertEvent(name: String, json: String) = insertRecord(name, json)

    /** Sends one event at once, ahead of the cached ones. */
    fun sendEvent(name: String, data: Map<String, Any?>) {
        val record = JSONObject().put("name", name).put("data", JSONObject(data))
        scope.launch { upload(listOf(record)) }
    }

    fun uploadRecords() = startUpload()

    /** Sends the cached events, if none is on its way. */
    fun startUpload() {
        val batch = synchronized(this) {
            if (uploading || records.isEmpty()) return
            uploading = true
            records.toList()
        }
        scope.launch {
            val sent = upload(batch)
            synchronized(this@EventCacheManager) {
                if (sent) {
                    records.removeAll(batch)
                    save()
                }
                uploading = false
            }
        }
    }

    private suspend fun upload(batch: List<JSONObject>): Boolean =
        try {
            DefaultInstanceSupplier().reportEvents(batch.map { it.toString() })
            true
        } catch (e: Exception) {
            Logs.logException(TAG, e)
            false
        }

    private fun save() {
        prefs?.edit()?.putString(KEY_RECORDS, JSONArray(records).toString())?.apply()
    }

    companion object {
        private const val TAG = "EventCacheManager"
        private const val PREFS = "event_cache"
        private const val KEY_RECORDS = "records"

        private val shared by lazy { EventCacheManager() }

        @JvmStatic
        fun getInstance(): EventCacheManager = shared
    }
}

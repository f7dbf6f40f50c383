/*
 * Keeps the selected status in memory, as JSON in preferences, and in LiveData for observers, and
 * resolves the device's address through a callback-based loader wrapped in a coroutine.
 * saveSession updates all three stores, while loadSession only reads preferences and leaves
 * current and liveData untouched.
 */
package app.data.sync

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.geocode.model.GeocodeResult
import app.core.util.text.codec.TextDecoder
import app.weather.model2.ServiceStatus
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ad.storage.PreferenceStore

object SessionStore {
    var current: ServiceStatus? = null
    val liveData = MutableLiveData<ServiceStatus>()
    private val prefs by lazy { PreferenceStore.getInstance() }
    /**
     * Coroutines launched here run on the main dispatcher.
     */
    private val scope by lazy { MainScope() + Job() }
    var ready = true

    // Reads the stored status from preferences; null when it can't be parsed
    fun loadSession(): ServiceStatus? {
        val data = prefs.getString(TextDecoder.decode(byteArrayOf(), 116), "")
        return try {
            GsonBuilder().create().fromJson(data, ServiceStatus::class.java)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun saveSession(status: ServiceStatus){
        // If serialization fails, preferences are left unchanged but current and liveData are
        // still updated.
        val data = try {GsonBuilder().create().toJson(status)}catch (e: Exception){e.printStackTrace();null}
        data?.let { prefs.putString(TextDecoder.decode(byteArrayOf(), 27), it) }
        current = status
        liveData.postValue(status)
    }

    // Finds the current location and its address; null when either can't be had
    suspend fun fetchAddress(context: Context): GeocodeResult? = suspendCoroutine { cont ->
        var answered = false
        // Guards the continuation so it resumes once, even if the loader answers more than once or
        // throws after answering, since a second resume would throw IllegalStateException.
        val answer = { result: GeocodeResult? -> if (!answered) { answered = true; cont.resume(result) } }
        scope.launch {
            try {
                WeatherLocationLoader(context, answer).load()
            } catch (e: Exception) {
                e.printStackTrace()
                answer(null)
            }
        }
    }
}

package app.data.sync

import androidx.lifecycle.MutableLiveData
import app.core.util.text.codec.TextDecoder
import app.weather.model2.ServiceStatus
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import app.ad.storage.PreferenceStore

object SessionStore {
    var current: ServiceStatus? = null
    val liveData = MutableLiveData<ServiceStatus>()
    private val prefs by lazy { PreferenceStore.getInstance() }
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
        val data = try {GsonBuilder().create().toJson(status)}catch (e: Exception){e.printStackTrace();null}
        data?.let { prefs.putString(TextDecoder.decode(byteArrayOf(), 27), it) }
        current = status
        liveData.postValue(status)
    }
}

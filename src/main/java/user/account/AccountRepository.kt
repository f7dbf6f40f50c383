package user.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.AppHolder
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.cache.ManifestMetaData
import app.device.id.DeviceIdentifier
import app.logging2.Logs
import app.network.client.AdError2
import app.network.client.ServiceLocator
import app.network.client.tracking.TrackingData
import app.strings.codec.text.impl.TextDecoder
import com.google.gson.Gson
import com.guard.strings.decode.StringDecoder
import com.tencent.mmkv.MMKV
import errors.AppException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the current TrackingData user and provides a way for UI to react to changes
 * in session state. Also exposes a helper to try restoring a session from MMKV, and
 * to fetch a TrackingData from the remote API and publish the result to observers.
 */
object AccountRepository {
    val mmkv: MMKV by lazy { MMKV.mmkvWithID(TextDecoder.decode(byteArrayOf(), 5)) }

    private val gson: Gson by lazy { AppHolder.instance.getController().getGson() }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Live user holder for UI observation
    private val userLiveData = MutableLiveData<TrackingData?>()
    private val keyName =StringDecoder.decode(byteArrayOf(), 91)

    private fun readUserFromStorage(): TrackingData? {
        val raw = mmkv.getString(TextDecoder.decode(byteArrayOf(), 89), "")
        return if (raw.isNullOrEmpty()) null else try {
            gson.fromJson(raw, TrackingData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchUserRemote(): TrackingData? = withContext(Dispatchers.Default) {
        try {
            val no = ManifestMetaData.instance.getStringOrDefault(AppHolder.instance.getApplication(), TextDecoder.decode(byteArrayOf(), 97), "")

            // Pick identifiers for the device. Use the platform DeviceIdentifier as the
            // primary id and AppSdk's OAID or platform id as fallbacks.
            val deviceSdk = AppSdk
            var id = DeviceIdentifier.instance.getDeviceId()
            val secondary = deviceSdk.getOaid()
            val platformId = deviceSdk.getPlatform()

            // If DeviceIdentifier is empty, prefer other available ids.
            val xx = if (id.isEmpty()) secondary.ifEmpty { platformId } else id
            val yy = if (secondary.isEmpty()) platformId else xx

            val userApi = ServiceLocator.getPushService()
            val user = userApi.fetchUser(
                no,
                StringDecoder.decode(byteArrayOf(), 60),
                yy.uppercase(Locale.ROOT),
                (if (id.isEmpty()) platformId else id).uppercase(Locale.ROOT),
                if (secondary.isNotEmpty()) secondary.uppercase(Locale.ROOT) else null
            )
            // For these results, report to analytics and cache the user.
            if (user?.getInfo()?.getResult() == TextDecoder.decode(byteArrayOf(), 6) || user?.getInfo()?.getResult() == StringDecoder.decode(byteArrayOf(), 249)) {
                AnalyticsBridge.logEvent(
                    StringDecoder.decode(byteArrayOf(), 107),
                    mapOf(TextDecoder.decode(byteArrayOf(), 221)
                         to  if (user?.getInfo()?.getResult() ==StringDecoder.decode(byteArrayOf(), 246)
                        )  TextDecoder.decode(byteArrayOf(), 224)
                        else TextDecoder.decode(byteArrayOf(), 204)
                    )
                )

                mmkv.putString(StringDecoder.decode(byteArrayOf(), 22), gson.toJson(user))
            }

            return@withContext user

        } catch (e: Exception) {
            if (e is AppException) {
                AdError2.report(e.getErrorCode())
            }
            null
        }
    }
    fun getMutableUserLiveData(): MutableLiveData<TrackingData?> = userLiveData
    val userLiveData2: LiveData<TrackingData?> get() = userLiveData


    // Retrieve user from the local store or fetch from network and assign LiveData.
    // This function is suspending and should be called from a coroutine.
    suspend fun getUser(): TrackingData? {
        // Prefer local cache; if missing, fetch from network
        val local = readUserFromStorage()
        val user = local ?: fetchUserRemote()

        withContext(Dispatchers.Main) {
            userLiveData.setValue(user) // Ensure UI reflects the latest TrackingData info.
        }

        return user
    }
    fun isResultOk( info : TrackingData?) : Boolean {
        return info?.getInfo()?.getResult() == StringDecoder.decode(byteArrayOf(), 248)
    }
    // Try to restore an existing session from MMKV. If successful, publish the
    // TrackingData into `userLiveData` and return true.
    fun restoreSession(): Boolean {
        val info = readUserFromStorage()
        if (info != null) {
            scope.launch { getMutableUserLiveData().value = info }
            return true
        }
        return false
    }

    val logger get() = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 29))
}

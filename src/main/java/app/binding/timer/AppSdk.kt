package app.binding.timer

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import app.cache2.KvStore
import app.cache2.SystemInfoUtils
import app.logging2.Logs
import app.network2.AppContext
import app.report.AdManager
import com.welbetra.DeviceInfo
import io.reactivex.rxjava3.core.Single

/**
 * The app's own state towards its servers: whether its start (held back until the user agrees)
 * has run, the identity and settings it reports, and when it was first opened. Settings come
 * from the manifest's meta-data, tokens from what the app has stored.
 */
object AppSdk {

    private const val KEY_FIRST_OPEN = "app_sdk_first_open"
    private const val KEY_SESSION_TOKEN = "app_sdk_session_token"
    private const val KEY_SDK_TOKEN = "app_sdk_token"
    private const val KEY_CLIENT_TOKEN = "app_sdk_client_token"
    private const val KEY_USER_ID = "app_sdk_user_id"

    @Volatile
    private var initDone = false

    @JvmField
    val readyLiveData = MutableLiveData(false)

    @JvmField
    val logger: Logs.Logger2 = Logs.getTagLogger("AppSdk")

    @JvmField
    val trackerHandle = TrackerHandle()

    class TrackerHandle {
        fun currentActivity(): Activity? = AdManager.getManager().currentActivity
    }

    /** The SDK start's context, else the application that the app's start keeps. */
    private fun context(): Context = AdManager.getManager().context ?: AppContext.context

    /** Runs the start that waited for the user's consent. */
    @JvmStatic
    fun runPendingInit() {
        if (initDone) return
        initDone = true
        readyLiveData.postValue(true)
    }

    @JvmStatic
    fun isInitDone(): Boolean = initDone

    @JvmStatic
    fun isReady(): Boolean = readyLiveData.value == true

    /** The time of the first start, stored at the first call. */
    @JvmStatic
    fun getTimestamp(): Single<Long> = Single.fromCallable {
        var first = KvStore.getLong(KEY_FIRST_OPEN, 0L)
        if (first == 0L) {
            first = System.currentTimeMillis()
            KvStore.putLong(KEY_FIRST_OPEN, first)
        }
        first
    }

    @JvmField
    val timestampSingle: Single<Long> = getTimestamp()

    /** A setting that the manifest gives as meta-data, or "". */
    @JvmStatic
    fun getParam(key: String): String = SystemInfoUtils.getMetaData(context(), key)

    @JvmStatic
    fun getAppName(): CharSequence = context().applicationInfo.loadLabel(context().packageManager)

    @JvmStatic
    fun getAppVersion(): String = DeviceInfo.getVersionName()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = try {
        context().packageManager.getPackageInfo(context().packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun getChannel(): String = DeviceInfo.getChannelName()

    @JvmStatic
    fun getAppId(): String = getParam("app_id")

    @JvmStatic
    fun getProjectId(): String = getParam("project_id")

    @JvmStatic
    fun getCarrier(): String = getParam("api_host")

    @JvmStatic
    fun getDeviceId(): String = DeviceInfo.getDeviceId()

    @JvmStatic
    fun getOaid(): String = DeviceInfo.getStoredOaid()

    @JvmStatic
    fun getPlatform(): String = DeviceInfo.fetchStoredKey()

    @JvmStatic
    fun getRegion(): String = DeviceInfo.getCountryIso()

    @JvmStatic
    fun getSessionToken(): String = KvStore.getString(KEY_SESSION_TOKEN, "")

    @JvmStatic
    fun getSdkToken(): String = KvStore.getString(KEY_SDK_TOKEN, "")

    @JvmStatic
    fun getClientToken(): String = KvStore.getString(KEY_CLIENT_TOKEN, "")

    @JvmStatic
    val appInfoRef: AppInfo
        get() {
            val sim = (context().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.simOperatorName ?: ""
            return AppInfo(
                getAppVersion(), getParam("app_key"), getAppId(), sim, getRegion(), getChannel(),
                getDeviceId(), getOaid(), getSdkToken(), Build.BRAND, KvStore.getString(KEY_USER_ID, "")
            )
        }

    /** The identity that the config requests carry, as one string. */
    @JvmStatic
    fun getAppInfoValue(): String = "${getAppId()}|${getChannel()}|${getAppVersion()}"

    @JvmStatic
    fun getConfigStore(): String = getAppInfoValue()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetConfig(): String {
        val manager = context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.typeName ?: ""
    }

    @JvmStatic
    fun getNetworkTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getDebugFlag(): CharSequence =
        ((context().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0).toString()

    @JvmStatic
    fun getSyncLabel(): String = if (isReady()) "ready" else "waiting"
}

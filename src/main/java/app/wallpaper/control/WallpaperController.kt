package app.wallpaper.control

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.logging2.Logs
import app.binding.timer.AppSdk
import app.util.codec.strings.impl.TextDecoder
import app.util.text.helper.MiscHelper
import app.binding.services.ServiceLocator
import app.ui.result.mainScope
import com.common.strings.runtime.StringDecoder
import com.wallpaper.LiveWallpaperService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Singleton controller that owns the live wallpaper set/enabled state and
 * drives the request -> activity result -> enabled state flow.
 */
object WallpaperController {
    // LiveData state inputs
    private var enabledState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Running flag of the wallpaper service, written by updateServiceState, postEnabledState and
     * applyWallpaper and read through observeServiceRunning.
     */
    private var serviceRunningState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Outcome of a set request. It is true when requestWallpaper finds this app's wallpaper
     * already active. It is false when startActivity throws or no enabled state arrives within 5
     * seconds. applyWallpaper sets it to the active check.
     */
    private var wallpaperSetState: MutableLiveData<Boolean> = MutableLiveData()
    private var application: Application? = null
    /**
     * Stays null until init runs, so reading context before init throws a NullPointerException
     * from the !! operator.
     */
    @JvmStatic val context: Context get() = application!!
    /**
     * SupervisorJob keeps one failed child, such as the delayed openUrl retry or the enabled-state
     * wait, from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val started = AtomicBoolean(false)

    /**
     * Initializes the controller if not already initialized.
     */
    fun init(context: Context) {
        // compareAndSet lets only the first caller store the application, even under concurrent
        // calls. Later calls are ignored, whatever context they pass.
        if (started.compareAndSet(false, true)) {
            // A non-Application context is swapped for its application context, so no Activity is
            // held by this singleton.
            this.application = when (context) {
                is Application -> context
                else -> context.applicationContext as Application
            }
        }
    }

    fun updateServiceState(visible: Boolean, activated: Boolean) {
            // LiveData.value may only be set on the main thread, hence the launch. A hidden
            // service counts as not running: visible=false gives false even when activated=true.
            mainScope.launch {
                if (!visible) {
                    serviceRunningState.value = false
                } else {
                    serviceRunningState.value = activated
                }
            }
        }
    /**
     * Clears the LiveData values so the next [requestWallpaper] starts from a clean slate.
     */
    fun resetLiveData() {
        // Clearing to null matters because requestWallpaper waits for the first non-null
        // enabledState. A value left from an earlier run would end that wait at once.
        this.wallpaperSetState.value = null
        this.enabledState.value = null
    }

    fun applyWallpaper(context: Context) {
        // Reports success or failure from the current wallpaper. Then, on the main thread, it
        // publishes set=active, enabled=false and running=false. The false enabled value is
        // non-null, so it also ends a pending requestWallpaper wait.
        val active = isLiveWallpaperActive(context)
        if (active) {
            val message = StringDecoder.decode(byteArrayOf(), 187)
            val tag = StringDecoder.decode(byteArrayOf(), 218)
            MiscHelper.reportSuccess(byteArrayOf(), 75, tag, message)
        } else {
            val message = TextDecoder.decode(byteArrayOf(), 67)
            val tag = StringDecoder.decode(byteArrayOf(), 74)
            MiscHelper.reportFailure(byteArrayOf(), 155, tag, message)
        }
        createLogger().verboseShort(TextDecoder.decode(byteArrayOf(), 252) + active + "]")
        MainScope().launch {
            wallpaperSetState.value = active
            enabledState.value = false
            serviceRunningState.value = false
        }
    }

    /**
     * Marks the wallpaper as enabled and publishes its running state on the main thread.
     */
    fun postEnabledState(active: Boolean) {
        // Any call stores a non-null true, which ends the wait in requestWallpaper before its
        // timeout. The active argument only affects the running flag.
        MainScope().launch {
            enabledState.value =  true
            serviceRunningState.value = active
        }
    }
    fun observeEnabledState(): LiveData<Boolean> {
        return enabledState
    }
    fun isLiveWallpaperActive(context: Context): Boolean {
        val manager = WallpaperManager.getInstance(context.applicationContext)
        // A static wallpaper has null wallpaperInfo, so the comparison yields false. Any other
        // app's live wallpaper also yields false.
        return manager.wallpaperInfo?.packageName == context.packageName
    }
    fun startWallpaper(context: Context) {
        // Does nothing if the SDK is not ready or this wallpaper is already active.
        if (!AppSdk.isReady()) {
            createLogger().verboseShort(TextDecoder.decode(byteArrayOf(), 32))
            return
        }
        if (isLiveWallpaperActive(context)) {
            createLogger().verboseShort(TextDecoder.decode(byteArrayOf(), 242))
            return
        }
        createLogger().verboseShort(StringDecoder.decode(byteArrayOf(), 163))
        // If navigationProvider is null, neither this call nor the retry does anything.
        ServiceLocator.instance.navigationProvider?.openUrl(context, LiveWallpaperService::class.java.name)
        // Repeat the call once after 5 seconds
        scope.launch {
            // The retry runs on the IO scope after 5000 ms without checking whether the wallpaper
            // became active meanwhile.
            delay(5000)
            ServiceLocator.instance.navigationProvider?.openUrl(context, LiveWallpaperService::class.java.name)
        }
    }

    fun observeWallpaperSet(): LiveData<Boolean> {
        return wallpaperSetState
    }

    fun isStarted(): Boolean {
        return started.get()
    }
    fun observeServiceRunning(): LiveData<Boolean> = serviceRunningState
    /**
     * Starts the activity for the wallpaper component and waits up to 5 seconds for the result.
     * `wallpaperSetState` is posted `false` when the enabled state is not emitted in time.
     */
    fun requestWallpaper(context: Context) {
        // 1. If already active, emit success and exit.
        if (isLiveWallpaperActive(context)) {
            createLogger().verboseShort(StringDecoder.decode(byteArrayOf(), 88))
            // Set directly, so this method must be called on the main thread.
            wallpaperSetState.value = true
            val message = TextDecoder.decode(byteArrayOf(), 1)
            val tag = StringDecoder.decode(byteArrayOf(), 211)
            MiscHelper.reportSuccess(byteArrayOf(), 125, tag, message)
            return
        }
        // 2. Reset state and start the activity for the wallpaper component.
        resetLiveData()
        val request = Intent(StringDecoder.decode(byteArrayOf(), 110))
        request.putExtra(TextDecoder.decode(byteArrayOf(), 84), ComponentName(context.packageName, LiveWallpaperService::class.java.name))

        if (context is Application) {
            // Starting an activity from the application context needs a new task. An Activity
            // context starts it in its own task.
            request.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        try {
            context.startActivity(request)
        } catch (exception: Exception) {
            // The wait below is still launched, so a timeout later posts false again.
            wallpaperSetState.value = false
            createLogger().verbose(StringDecoder.decode(byteArrayOf(), 39) + exception.message)
        }

        scope.launch {
            // 3. Wait for the enabled state; time out after 5 seconds.
            val result = withTimeoutOrNull(5000) {
                // first suspends until postEnabledState or applyWallpaper stores a non-null value.
                // Its result stays non-null, so only a timeout leaves result null.
                enabledState
                    .asFlow()
                    .first { it != null }
                    .also { createLogger().verboseShort(TextDecoder.decode(byteArrayOf(), 61) + it) }
            }

            // 4. If the request expired, treat as cancelled.
            if (result == null) {
                createLogger().verboseShort(TextDecoder.decode(byteArrayOf(), 144))
                // postValue is used because this coroutine runs on an IO thread, where setting
                // value directly is not allowed.
                wallpaperSetState.postValue(false)
            }
        }

    }

    /**
     * A logger is looked up again on every call rather than cached.
     */
    private fun createLogger(): Logs.Logger2 = Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 93))

}

/*
 * Runs application startup in timed stages and logs how long each one takes. init registers an
 * activity tracker, builds the StartupTasks component and stores it in AppHolder, then runs the
 * isEnabled, onPostStart and isBackground hooks and a ModuleManager attach step. isLazyFlagOn
 * installs a global RxJava error handler, reports startup to ModuleManager and runs
 * checkStartupKey only outside foreign processes. Both methods depend on getInstance, which
 * prefers the override application over the base one, so one of the two must be set first.
 * Subclasses must supply getAppId and isBackground, and may override the other hooks.
 */
package app.base.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.bootstrap2.ModuleManager
import app.cache.ProcessNameReader
import app.di.provider.AppModule
import app.di.provider.StartupTaskScheduler
import app.di.provider.StartupTasks
import app.logging2.Logs
import app.util.strings.codec.core.ByteStringDecoder
import app.util.text.helper.MiscHelper
import com.support.strings.StringDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

abstract class BaseAppInitializer(application: Application) {

    // Counts created and resumed activities so the app's foreground state can be derived.
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Rises on create and falls on destroy, so it counts activities created and not yet
         * destroyed. For example, two creates and one destroy leave 1.
         */
        var startedCount = 0
        var resumedCount = 0
        /**
         * Stays 0 until the count of live activities first drops to zero, and is then refreshed
         * each time it drops to zero again.
         */
        var stoppedTimestamp = 0L

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            startedCount++
        }

        override fun onActivityStarted(activity: Activity) {}
        /**
         * Resume adds one and pause removes one, so a positive value means some activity is
         * between resume and pause.
         */
        override fun onActivityResumed(activity: Activity) { resumedCount++ }
        override fun onActivityPaused(activity: Activity) { resumedCount-- }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            startedCount--
            if (startedCount == 0) stoppedTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * Reads the tracker's counters on every access, so each answer reflects the callbacks received
     * so far rather than a snapshot.
     */
    class ForegroundStateAdapter(
        val tracker: ActivityTracker
    ) : ForegroundState {
        override val isForeground: Boolean get() = tracker.resumedCount > 0
        override val isStarted: Boolean get() = tracker.startedCount > 0
    }

    /**
     * When non-null, this takes precedence over baseApplication in getInstance.
     */
    private var overrideApplication: Application? = null
    private var baseApplication: Application? = application
    /**
     * Assigned in init; reading it before init runs throws UninitializedPropertyAccessException.
     */
    private lateinit var foregroundState: ForegroundState

    open fun init(appInstance: Context) {
        // Each stage is timed and its duration logged.
        val componentStage = ByteStringDecoder.decode(byteArrayOf(), 224)
        // Every stage follows the same pattern: record a start time, run the step, subtract, then
        // log '[' plus the stage label, the elapsed milliseconds and a suffix.
        val componentStart = System.currentTimeMillis()
        val activityTracker = ActivityTracker()
        // Registering the tracker before anything else means activities created during the later
        // stages are counted.
        getInstance().registerActivityLifecycleCallbacks(activityTracker)
        foregroundState = ForegroundStateAdapter(activityTracker)

        val factory = StartupTaskScheduler.getFactory()
        // AppModule receives this initializer and foregroundState, so foregroundState must be
        // assigned before this call.
        val component: StartupTasks = factory
            .create(AppModule(this, foregroundState))
            .build()
        AppHolder.setController(component)
        // This duration covers both the tracker registration and the component build.
        val componentElapsed = System.currentTimeMillis() - componentStart
        val componentTag = StringDecoder.decode(byteArrayOf(), 11)
        val componentMessage = StringBuilder()
        componentMessage.append('[')
        componentMessage.append(componentStage)
        MiscHelper.appendElapsed(byteArrayOf(), 46, componentMessage, componentElapsed)
        Logs.verboseMessage(componentTag, componentMessage.append(StringDecoder.decode(byteArrayOf(), 103)).toString())

        val enableStage = ByteStringDecoder.decode(byteArrayOf(), 227)
        val enableStart = System.currentTimeMillis()
        // The hook returns nothing; it is called only for its side effects, and by default it does
        // nothing.
        isEnabled()
        val enableElapsed = System.currentTimeMillis() - enableStart
        val enableTag = ByteStringDecoder.decode(byteArrayOf(), 197)
        val enableMessage = StringBuilder()
        enableMessage.append('[')
        enableMessage.append(enableStage)
        MiscHelper.appendElapsed(byteArrayOf(), 248, enableMessage, enableElapsed)
        Logs.verboseMessage(enableTag, enableMessage.append(ByteStringDecoder.decode(byteArrayOf(), 142)).toString())

        val postStartStage = ByteStringDecoder.decode(byteArrayOf(), 113)
        val postStartStart = System.currentTimeMillis()
        onPostStart()
        val postStartElapsed = System.currentTimeMillis() - postStartStart
        val postStartTag = ByteStringDecoder.decode(byteArrayOf(), 229)
        val postStartMessage = StringBuilder()
        postStartMessage.append('[')
        postStartMessage.append(postStartStage)
        MiscHelper.appendElapsedTime(byteArrayOf(), 78, postStartMessage, postStartElapsed)
        Logs.verboseMessage(postStartTag, postStartMessage.append(StringDecoder.decode(byteArrayOf(), 253)).toString())

        val backgroundStage = StringDecoder.decode(byteArrayOf(), 99)
        val backgroundStart = System.currentTimeMillis()
        // isBackground is abstract, so every subclass defines what this stage does.
        isBackground()
        val backgroundElapsed = System.currentTimeMillis() - backgroundStart
        val backgroundTag = ByteStringDecoder.decode(byteArrayOf(), 126)
        val backgroundMessage = StringBuilder()
        backgroundMessage.append('[')
        backgroundMessage.append(backgroundStage)
        MiscHelper.appendElapsed(byteArrayOf(), 111, backgroundMessage, backgroundElapsed)
        Logs.verboseMessage(backgroundTag, backgroundMessage.append(ByteStringDecoder.decode(byteArrayOf(), 74)).toString())

        // This stage hands ModuleManager the application, the context passed to init and the
        // subclass's app id.
        if (appInstance != null) {
            val attachStage = StringDecoder.decode(byteArrayOf(), 44)
            val attachStart = System.currentTimeMillis()
            ModuleManager.getInstance().trackAttach(getInstance(), appInstance, getAppId())
            val attachElapsed = System.currentTimeMillis() - attachStart
            val attachTag = StringDecoder.decode(byteArrayOf(), 156)
            val attachMessage = StringBuilder()
            attachMessage.append('[')
            attachMessage.append(attachStage)
            MiscHelper.appendElapsed(byteArrayOf(), 103, attachMessage, attachElapsed)
            Logs.verboseMessage(attachTag, attachMessage.append(StringDecoder.decode(byteArrayOf(), 214)).toString())
        }
    }

    open fun isLazyFlagOn() {
        val totalStage = StringDecoder.decode(byteArrayOf(), 94)
        val totalStart = System.currentTimeMillis()
        // The process name is read once and reused for both the foreign-process check and
        // checkStartupKey.
        val processName = ProcessNameReader.getCurrentProcessName()
        val isForeignProcess = ProcessNameReader.isForeignProcess(getInstance(), processName)

        // The handler is installed before trackStartup, so errors routed to RxJavaPlugins during
        // the later steps reach GlobalRxErrorHandler.
        RxJavaPlugins.setErrorHandler(GlobalRxErrorHandler())

        val startupStage = ByteStringDecoder.decode(byteArrayOf(), 148)
        val startupStart = System.currentTimeMillis()
        ModuleManager.getInstance()
            .trackStartup(getInstance())
        val startupElapsed = System.currentTimeMillis() - startupStart
        val startupTag = StringDecoder.decode(byteArrayOf(), 253)
        val startupMessage = StringBuilder()
        startupMessage.append('[')
        startupMessage.append(startupStage)
        MiscHelper.appendElapsed(byteArrayOf(), 164, startupMessage, startupElapsed)
        Logs.verboseMessage(startupTag, startupMessage.append(StringDecoder.decode(byteArrayOf(), 195)).toString())

        // In a foreign process the key check is skipped entirely, so checkStartupKey is only ever
        // called here with isForeignProcess set to false.
        if (!isForeignProcess) {
            val keyStage = StringDecoder.decode(byteArrayOf(), 245)
            val keyStart = System.currentTimeMillis()
            checkStartupKey(processName, isForeignProcess)
            val keyElapsed = System.currentTimeMillis() - keyStart
            val keyTag = StringDecoder.decode(byteArrayOf(), 22)
            val keyMessage = StringBuilder()
            keyMessage.append('[')
            keyMessage.append(keyStage)
            MiscHelper.appendElapsed(byteArrayOf(), 10, keyMessage, keyElapsed)
            Logs.verboseMessage(keyTag, keyMessage.append(ByteStringDecoder.decode(byteArrayOf(), 64)).toString())
        }

        // The total runs from just before the process-name read to this point, including the
        // startup and key stages and their logging.
        val totalElapsed = System.currentTimeMillis() - totalStart
        val totalTag = StringDecoder.decode(byteArrayOf(), 216)
        val totalMessage = StringBuilder()
        totalMessage.append('[')
        totalMessage.append(totalStage)
        MiscHelper.appendElapsed(byteArrayOf(), 245, totalMessage, totalElapsed)
        Logs.verboseMessage(totalTag, totalMessage.append(StringDecoder.decode(byteArrayOf(), 12)).toString())
    }

    /**
     * The override wins when set. With the override null and the base set, the base is returned;
     * with both null, the !! throws NullPointerException.
     */
    fun getInstance(): Application {
        val application = overrideApplication ?: baseApplication
        return application!!
    }

    fun getCachedApplication(): Application? = overrideApplication

    /**
     * Passing null makes getInstance fall back to baseApplication again.
     */
    fun setCachedApplication(application: Application?) {
        overrideApplication = application
    }

    fun getBaseApplication(): Application? = baseApplication

    /**
     * Setting this to null while the override is also null makes any later getInstance call throw.
     */
    fun setBaseApplication(application: Application?) {
        baseApplication = application
    }

    abstract fun getAppId(): String

    open fun onPostStart() {}

    open fun isEnabled() {}

    abstract fun isBackground()

    /**
     * The default does nothing; isLazyFlagOn passes the current process name and the
     * foreign-process flag.
     */
    open fun checkStartupKey(path: String, isForeignProcess: Boolean) {}

    /**
     * Forwards to ModuleManager with the application currently chosen by getInstance.
     */
    open fun trackLaunch() {
        ModuleManager.getInstance().trackLaunch(getInstance())
    }

    /**
     * The progress value is passed through unchanged to ModuleManager, together with the current
     * application.
     */
    open fun trackProgress(progress: Int) {
        ModuleManager.getInstance().trackProgress(getInstance(), progress)
    }

    /**
     * Like trackLaunch, this resolves the application at call time, so it must run after an
     * application has been set.
     */
    open fun trackCompletion() {
        ModuleManager.getInstance().trackCompletion(getInstance())
    }
}

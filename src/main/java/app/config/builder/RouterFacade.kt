/*
 * Exposes one SdkService entry point that forwards each call to whatever implementation
 * ServiceLocator returns, looked up again on every read of delegate rather than stored. When
 * nothing is registered, queries return empty strings, false or the default CounterSource,
 * openIntent and startService fall back to the Context's own methods, and every other call does
 * nothing, so callers never need a null check.
 */
package app.config.builder

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.ServiceLocator
import app.text.LoaderLoadTask

/**
 * Forwards every call to the registered [SdkService]; when none is registered,
 * falls back to default values or behaviour.
 */
object RouterFacade : SdkService {



    override fun clearCache() {
        delegate?.clearCache()
    }

    override fun start() {
        delegate?.start()
    }

    override fun getVersion(): String {
        return delegate?.getVersion() ?: ""
    }

    override fun stop() {
        delegate?.stop()
    }

    override fun reset() {
        delegate?.reset()
    }
    override fun setDebug(context: Context, debug: Boolean) {
        delegate?.setDebug(context, debug)
    }

    override fun getTimer(): CounterSource {
        // Reads delegate once into a local because each read repeats the ServiceLocator lookup, so
        // the null check and the call use the same instance.
        val service = delegate
        return service?.getTimer() ?: CounterSource.getDefault()
    }

    override fun openIntent(context: Context, intent: Intent) {
        // Same single lookup as in getTimer; with no delegate, the platform starts the activity
        // directly.
        val service = delegate
        if (service != null) {
            service.openIntent(context, intent)
        } else {
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK  // 确保从非Activity上下文启动
            }
            context.startActivity(intent)
        }
    }

    override fun getChannelName(): String {
        return delegate?.getChannelName() ?: ""
    }

    override fun initialize(context: Context) {
        delegate?.initialize(context)
    }

    override fun startService(context: Context, intent: Intent) {
        // With no delegate, the intent goes straight to Context.startService with no extra
        // handling.
        val service = delegate
        if (service != null) {
            service.startService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    override fun trackEvent(context: Context, category: String?, action: String?) {
        delegate?.trackEvent(context, category, action)
    }

    /**
     * A missing service reads as disabled, since the fallback here is false.
     */
    override fun isEnabled(): Boolean {
        return delegate?.isEnabled() ?: false
    }

    override fun addCallback(callback: ResultCallback) {
        delegate?.addCallback(callback)
    }

    override fun checkPermission(activity: Activity): Boolean {
        return delegate?.checkPermission(activity) ?: false
    }

    override fun removeCallback(callback: ResultCallback) {
        delegate?.removeCallback(callback)

    }

    const val REQUEST_CODE = 100

    override fun isReady(): Boolean {
        return delegate?.isReady() ?: false

    }

    /**
     * The registered service implementation, or null when none is registered.
     */
    val delegate: SdkService?
        get() = ServiceLocator.find(LoaderLoadTask.decode(byteArrayOf(), 26)) as SdkService?


}

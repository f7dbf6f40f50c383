/*
 * Prepares and shows reward ads through EventRouter. loadAction returns a lambda that reads a
 * delay from ConfigStore, starts four ad loads and returns a FlowConfig built from a LiveData that
 * PermissionStateCallback fills with the main ad's load state. loadRewardAd switches to
 * Dispatchers.Default and picks the primary or secondary key for showRewardAd. showRewardAd logs
 * when AdSourceUtil reports the key not loaded, then asks EventRouter on the main thread to show
 * it with a RewardCallback. Keys passed to loads go through decorateMessage, which changes them
 * only when isDebugBuild returns true.
 */
package app.ads.reward

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.binding.services.ServiceLocator
import app.events.api.LoggingListener
import app.event.dispatch.EventRouter
import app.ads.sdk.loader.source.AdSourceUtil
import app.cache.request.FetchRequest
import app.analytics.event.ConfigStore
import app.logging2.Logs
import app.util.strings.decode.core.TextDecoder
import app.util.text.helper.TextBuilder
import com.strings.codec.text.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardAds {

    private val adKey = TextDecoder.decode(byteArrayOf(), 152)

    private var lastLoadTime = 0L

    private val secondaryAdKey = StringDecoder.decode(byteArrayOf(), 196)

    // A tag logger is fetched on every access
    private val logger: Logs.Logger2
        get() = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 45))

    /**
     * Returns the message unchanged unless isDebugBuild is true; then TextBuilder.buildDecoded
     * builds the result from a fresh StringBuilder and the message.
     */
    private fun decorateMessage(message: String, activity: FragmentActivity?): String {
        var decorated = message
        if (isDebugBuild()) {
            decorated = TextBuilder.buildDecoded(byteArrayOf(), 185, StringBuilder(), decorated)
        }
        return decorated
    }

    fun isDebugBuild(): Boolean {
        val serviceProvider = ServiceLocator.instance.getModuleProvider()
        // With no module provider registered this yields false; otherwise it reports the
        // provider's isLoggedIn value.
        return if (serviceProvider != null) serviceProvider.isLoggedIn() else false
    }

    /**
     * The delay is only written to the log here; retry true selects secondaryAdKey, false selects
     * adKey.
     */
    private suspend fun loadRewardAd(retry: Boolean, delay: Long, lifecycleOwner: LifecycleOwner, callback: Consumer<Boolean>) {
        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 90) + delay)
        withContext(Dispatchers.Default) {
            showRewardAd(if (retry) secondaryAdKey else adKey, lifecycleOwner, callback)
        }
    }

    private fun showRewardAd(key: String, lifecycleOwner: LifecycleOwner, callback: Consumer<Boolean>) {
        // A key that is not loaded only produces log output; the show request below still goes
        // ahead.
        if (!AdSourceUtil.getInstance().isLoaded(key)) {
            val builder = StringBuilder()
            TextBuilder.appendDecoded(byteArrayOf(), 130, builder, key)
            logger.verboseShort(builder.append(StringDecoder.decode(byteArrayOf(), 171)).toString())
            val tag = StringDecoder.decode(byteArrayOf(), 5)
            val message = TextBuilder.composeDecoded(byteArrayOf(), 200, StringBuilder(), key)
            TextBuilder.logWarning(byteArrayOf(), 92, message, tag)
        }
        // The router call is moved to the main thread because loadRewardAd runs this method on
        // Dispatchers.Default; each call creates a new MainScope.
        MainScope().launch {
            EventRouter.instance.onStarted(lifecycleOwner, key, RewardCallback(key, callback))
        }
    }

    /**
     * Both onStart and onFinish pass true to the consumer, so one show can report true twice;
     * onPause only logs with the key.
     */
    private class RewardCallback(private val key: String, private val callback: Consumer<Boolean>) : LoggingListener() {
        override fun onStart(request: FetchRequest) {
            callback.accept(true)
        }

        override fun onPause(request: FetchRequest) {
            val tag = TextDecoder.decode(byteArrayOf(), 230)
            val message = TextDecoder.decode(byteArrayOf(), 106) + key
            TextBuilder.logMessage(byteArrayOf(), 38, message, tag)
        }

        override fun onFinish(request: FetchRequest) {
            callback.accept(true)
        }
    }

    /**
     * Maps load callbacks onto the LiveData behind the FlowConfig flow: onStart posts true,
     * onPause posts false. postValue allows posting from any thread.
     */
    private class PermissionStateCallback(private val result: MutableLiveData<Boolean>) : LoggingListener() {
        override fun onStart(request: FetchRequest) {
            result.postValue(true)
        }

        override fun onPause(request: FetchRequest) {
            result.postValue(false)
        }
    }

    // Preloads all reward ads and waits on the main one, with a configured timeout in seconds
    fun loadAction(activity: FragmentActivity): () -> FlowConfig {
        return {
            lastLoadTime = System.currentTimeMillis()
            // A missing or non-numeric config value falls back to 0x0F, that is 15 seconds, which
            // becomes 15000 ms below.
            val delaySeconds = ConfigStore.getString(StringDecoder.decode(byteArrayOf(), 118)).toLongOrNull() ?: 0x0FL
            val permissionResultData = MutableLiveData<Boolean>()
            val logTag = StringDecoder.decode(byteArrayOf(), 162)
            val logMessage = StringDecoder.decode(byteArrayOf(), 125) + decorateMessage(adKey, activity)
            TextBuilder.logMessage(byteArrayOf(), 148, logMessage, logTag)
            // Only the primary key's load reports its state; the other three loads get a plain
            // LoggingListener, and the last two keys skip decorateMessage.
            EventRouter.instance.onStopped(activity, decorateMessage(adKey, activity), PermissionStateCallback(permissionResultData))
            EventRouter.instance.onStopped(activity, decorateMessage(secondaryAdKey, activity), LoggingListener())
            EventRouter.instance.onStopped(activity, StringDecoder.decode(byteArrayOf(), 66), LoggingListener())
            EventRouter.instance.onStopped(activity, TextDecoder.decode(byteArrayOf(), 75), LoggingListener())
            // asFlow emits each value posted by PermissionStateCallback while the flow is
            // collected.
            FlowConfig(StringDecoder.decode(byteArrayOf(), 206), delaySeconds * 1000L, false, permissionResultData.asFlow())
        }
    }
}

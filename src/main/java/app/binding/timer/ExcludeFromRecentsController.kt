package app.binding.timer

import android.app.Activity
import android.app.ActivityManager
import androidx.lifecycle.MutableLiveData
import app.callback.OnToggleListener
import sdk.network.impl.state.ready.NetworkReadiness
import app.text.codec.decode.util.StringDecoder
import com.obfuscation.strings.util.StringCodec

class ExcludeFromRecentsController {

    private val listeners = mutableListOf<OnToggleListener>()
    private var visibilityLiveData: MutableLiveData<Boolean>? = null
    private var excludeFromRecents: Boolean = false

    private fun setExcludeFromRecents(value: Boolean) {
        excludeFromRecents = value
        visibilityLiveData?.postValue(value)
    }

    private fun excludeTasksFromRecents(activity: Activity?, exclude: Boolean) {
        activity?.let {
            try {
                (it.getSystemService(StringDecoder.decode(byteArrayOf(), 136)) as? ActivityManager?)?.appTasks?.forEach { task ->
                    task.setExcludeFromRecents(!exclude && !AppSdk.getChannel().startsWith(StringCodec.decode(byteArrayOf(),203), true))
                    notifyListeners(exclude)
                }
            } catch (_: Exception) {}
        }
    }

    fun notifyListeners(b: Boolean) {
        listeners.forEach { it.onToggled(b) }
    }

    fun addListener(listener: OnToggleListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OnToggleListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun updateForActivity(activity: Activity, exclude: Boolean) {
        if (visibilityLiveData == null) {
            visibilityLiveData = MutableLiveData<Boolean>()
            setExcludeFromRecents(exclude)
        } else {
            if (excludeFromRecents != exclude) {
                setExcludeFromRecents(exclude)
            } else {
                setExcludeFromRecents(exclude)
            }
        }
    }

    fun observeVisibility() {
        NetworkReadiness.pendingState().observeForever { state ->
            onStateChanged(this@ExcludeFromRecentsController,state)
        }
    }

    companion object {
        private fun onStateChanged(binding: ExcludeFromRecentsController,state:Boolean) {
            binding.updateForActivity(AppSdk.trackerHandle.currentActivity() ?: return, state)
        }
    }
}

/*
 * Listens for two system broadcasts and reports each one as a Boolean charging flag through the
 * inherited dispatch. start keeps the application context and registers the receiver for both
 * actions. stop unregisters it from that same context.
 */
package app.events.hub.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.module.ModuleBase
import app.util.text.codec.StringDecoder
import com.common.strings.util.TextDecoder

class PowerStateReceiver : ModuleBase() {
    /**
     * This stays null until start, so calling stop before start does nothing.
     */
    private var appContext: Context? = null

    override fun getType(): String {
        return StringDecoder.decode(byteArrayOf(), 143)
    }

    override fun name(): String {
        return StringDecoder.decode(byteArrayOf(), 167)
    }

    // 开启监听：注册系统广播接收器
    override fun start(context: Context) {
        appContext = context.applicationContext
        val filter = IntentFilter().apply {
            addAction(StringDecoder.decode(byteArrayOf(), 164))
            addAction(StringDecoder.decode(byteArrayOf(), 11))
        }
        // Registration errors are swallowed, so a failed start leaves the module silent instead of
        // throwing.
        try {
            appContext?.registerReceiver(receiver, filter)
        } catch (_: Exception) {
        }
    }

    // 关闭监听：注销系统广播接收器
    override fun stop() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. Catching it lets stop run twice or after a failed start.
        try {
            appContext?.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 只处理关心的 Action
            if (intent.action == TextDecoder.decode(byteArrayOf(), 159) ||
                intent.action == TextDecoder.decode(byteArrayOf(), 118)
            ) {

                // The flag is true only when the action matches the first branch; the second
                // branch and any other action give false.
                val isCharging = when (intent.action) {
                    TextDecoder.decode(byteArrayOf(), 232) -> {
                        true
                    }

                    TextDecoder.decode(byteArrayOf(), 188) -> {
                        false
                    }

                    else -> false
                }
                dispatch(isCharging)
            }
        }
    }
}

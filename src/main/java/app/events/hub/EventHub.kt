/*
 * Runs a fixed module list (one power-state receiver) behind the single shared instance exposed as
 * hub. start launches the modules once and stopAll stops them. Each value a module reports comes
 * back through one callback into dispatchEvent, which wraps it in a DedupKey and hands it to
 * RouteManager.
 */
package app.events.hub

import android.content.Context
import app.cache.core.DedupKey
import app.cache.core.RouteManager
import app.events.hub.receiver.PowerStateReceiver
import app.module.Event
import app.module.EventCallback
import app.module.ModuleBase
import app.logging2.Logs
import app.util.text.codec.StringDecoder
import com.common.strings.util.TextDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

class EventHub {
    /**
     * This is set by the first start and never cleared, so a start after stopAll returns early.
     */
    private val started = AtomicBoolean(false)

    // 把模块事件转发给 hub
    private val callback = EventCallback { event, value ->
        dispatchEvent(event, value)
    }

    // 模块列表在首次访问时才创建
    private val modules: List<ModuleBase> by lazy {
        // The lazy block is synchronized by default, so concurrent first calls build the list and
        // attach the callback only once.
        val list = mutableListOf<ModuleBase>()
        list.add(PowerStateReceiver())

        // 遍历并替换回调
        list.forEach { it.replaceListener(callback) }
        list
    }

    // 只启动一次：启动所有模块
    fun start(context: Context) {
        if (!started.compareAndSet(false, true)) return
        modules.forEach { it.start(context) }
        Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 253), StringDecoder.decode(byteArrayOf(), 99))
    }

    // 停止所有模块
    fun stopAll(context: Context) {
        modules.forEach { it.stop() }
    }

    companion object {
        private val instance = EventHub()

        @JvmStatic
        val hub: EventHub get() = instance
        private val tag = StringDecoder.decode(byteArrayOf(), 200)

        // 将模块上报的状态转发给路由
        private fun dispatchEvent(event: Event, value: Any?) {
            // A null or non-Boolean value makes this cast throw. The key pairs the flag with the
            // event type and the current time in milliseconds.
            val isCh = value as Boolean
            val key = DedupKey(isCh, event.type, System.currentTimeMillis())
            RouteManager.getLazyInstance().dispatch(key)
        }
    }
}

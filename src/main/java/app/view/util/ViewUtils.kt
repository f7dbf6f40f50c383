package app.view.util

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.cache.request.FetchRequest
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import app.text.codec.TextDecoder
import com.strings.codec.StringDecoder
import com.lql.wlqx.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * # ViewUtils
 *
 * 视图操作工具类。
 *
 * **核心功能**:
 *
 * ### 1. 视图标记
 * - [markTagged] - 在视图上设置标记
 * - [isMarked] - 检查视图是否已标记
 *
 * ### 2. 事件监听
 * - [subscribeAndRun] - 订阅事件并执行回调
 * - [getClickListener] - 获取视图的点击监听器（反射）
 *
 * ### 3. 视图信息
 * - [getResourceName] - 获取视图的资源ID名称
 * - [getAncestors] - 获取所有父容器
 *
 * **使用示例**:
 *
 * ```kotlin
 * // 标记视图
 * ViewUtils.markTagged(button)
 *
 * // 检查标记
 * if (!ViewUtils.isMarked(button)) {
 *     // 未标记的视图
 * }
 *
 * // 订阅事件
 * ViewUtils.subscribeAndRun(owner, key) {
 *     updateUI()
 * }
 *
 * // 获取资源名
 * val name = ViewUtils.getResourceName(view)
 *
 * // 获取点击监听器
 * val listener = ViewUtils.getClickListener(button)
 * ```
 *
 * **反射使用**: getClickListener 使用反射获取监听器
 */
object ViewUtils {

    /**
     * 在视图上设置标记
     *
     * @param view 要标记的视图
     */
    @JvmStatic
    fun markTagged(view: View) {
        view.setTag(R.id.kg0, true)
    }

    /**
     * 订阅事件并执行回调
     *
     * **执行逻辑**:
     * - 如果 key 为活跃状态：注册监听器，任一回调触发时在主线程执行回调
     * - 如果 key 不是活跃状态：注册监听器后立即执行回调
     *
     * @param view 关联的生命周期持有者
     * @param key 要订阅的 key
     * @param callback 要执行的回调
     *
     * 流程：
     * ```
     * 检查 key 是否活跃
     *     │
     *     ├── 是 ──> 注册监听器
     *     │              │
     *     │              ├── onStart ──> 执行回调
     *     │              └── onFinish ──> 执行回调
     *     │
     *     └── 否 ──> 直接执行回调
     * ```
     */
    @JvmStatic
    fun subscribeAndRun(
        view: LifecycleOwner,
        key: String,
        callback: () -> Unit
    ) {
        val router = EventRouter.instance
        if (router.isActive(key)) {
            router.onStarted(
                view, key, object : LoggingListener() {
                    override fun onStart(request: FetchRequest) {
                        MainScope().launch { callback.invoke() }
                    }

                    override fun onFinish(request: FetchRequest) {
                        MainScope().launch { callback.invoke() }
                    }
                }
            )
        } else {
            router.onStopped(view, key, LoggingListener())
            callback.invoke()
        }
    }

    /**
     * 获取视图的资源ID名称
     *
     * 将视图的 ID 转换为对应的资源名称字符串。
     * 例如：R.id.btn_submit -> "btn_submit"
     *
     * @param view 要获取资源名的视图
     * @return 资源ID名称字符串，失败时返回默认名称
     */
    @JvmStatic
    fun getResourceName(view: View) : String {
        val resources = view.context.resources
        return try {
            resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), 113)
        }
    }

    /**
     * 获取视图的点击监听器
     *
     * 通过反射获取视图内部设置的点击监听器。
     *
     * @param view 要获取监听器的视图
     * @return 点击监听器，如果没有则返回 null
     */
    @JvmStatic
    fun getClickListener(view: View): View.OnClickListener? {
        return try {
            val field = View::class.java.getDeclaredField(TextDecoder.decode(byteArrayOf(), 12))
            field.isAccessible = true
            val listenerInfo = field.get(view)
            val eventField = listenerInfo.javaClass.getDeclaredField(StringDecoder.decode(byteArrayOf(), 37))
            eventField.isAccessible = true
            val eventObj = eventField.get(listenerInfo)
            if (eventObj is View.OnClickListener) eventObj else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 检查视图是否已标记
     *
     * @param view 要检查的视图
     * @return true 如果已标记，false 否则
     */
    @JvmStatic
    fun isMarked(view: View): Boolean {
        return view.getTag(R.id.kg0) as? Boolean ?: false
    }

    /**
     * 获取视图的所有父容器
     *
     * 返回从直接父容器到根容器的所有 ViewGroup。
     *
     * @param view 起始视图
     * @return 父容器列表，从近到远排序
     *
     * 示例：
     * ```kotlin
     * val ancestors = ViewUtils.getAncestors(someView)
     * // [RecyclerView, LinearLayout, FrameLayout, ...]
     * ```
     */
    @JvmStatic
    fun getAncestors(view: View): List<ViewGroup> {
        val list = mutableListOf<ViewGroup>()
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            list.add(parent)
            parent = parent.parent as? ViewGroup
        }
        return list
    }
}

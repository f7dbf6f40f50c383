/*
 * Asks the launcher to pin and update this app's shortcuts through ShortcutManager on Android 8.0
 * and above. pinShortcut builds a broadcast PendingIntent that carries the shortcut id.
 * createAndRequestPin builds the ShortcutInfo, and requestPin hands both to the system, which
 * fires the broadcast once pinning succeeds. register attaches a CallbackReceiver for one action,
 * keeping the Application. Lookups and updates read the pinned list, filtered to this package.
 */
package app.shortcut

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import app.core.codec.text.strings.TextDecoder
import com.strings.codec.core.StringDecoder
import com.application.receiver.callback.CallbackReceiver
import java.util.concurrent.atomic.AtomicBoolean

object ShortcutHelper {
    /**
     * Each nextRequestCode call returns the current value and then increments it, so successive
     * callbacks get 10010, 10011 and so on. Distinct request codes keep FLAG_UPDATE_CURRENT from
     * overwriting an earlier pending callback.
     */
    private var requestCode = 10010
    fun nextRequestCode() = requestCode++
    private val receiver by lazy { CallbackReceiver() }
    private val registered = AtomicBoolean(false)
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun register(application: Application) {
        // Once the flag is set, later calls return here before registerReceiver.
        if (registered.get()) return
        registered.set(true)
        this.application = application
        application.registerReceiver(
            receiver,
            IntentFilter().apply {
                // The filter holds a single action, produced at runtime by StringDecoder.
                addAction(StringDecoder.decode(byteArrayOf(), 84))
            }
        )

    }
    private var application: Application? = null

    fun updateShortcut(
        context: Context,
        shortcutId: String,
        shortLabel: String,
        icon: Icon,
        intent: Intent,
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // Only a shortcut already pinned with this id is rebuilt. If none is pinned, the list is
        // empty and updateShortcuts receives nothing.
        val shortcutInfo = getPinnedShortcuts(context).filter {
            it.id == shortcutId
        }.map {
            ShortcutInfo.Builder(context, shortcutId)
                .setShortLabel(shortLabel)
                .setIcon(icon)
                .setIntent(intent)
                .build()
        }

        // A null ShortcutManager yields false.
        return shortcutManager?.updateShortcuts(shortcutInfo) ?: false
    }


    /**
     * 删除并请求创建一个自定义 Intent 的快捷方式
     * @param info 快捷方式信息
     * @param intent 回调 PendingIntent，当快捷方式成功创建后触发
     */
    fun removeAndRequestPin(context: Context, info: ShortcutInfo, intent: PendingIntent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // removeLongLivedShortcuts 仅在 Android 11 及以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Removes a long-lived shortcut with the same id before the new request. On Android 8
            // to 10 this step is skipped and the pin request still goes ahead.
            shortcutManager.removeLongLivedShortcuts(listOf(info.id))
        }
        requestPin(context, info, intent)
    }

    /**
     * 创建并请求创建一个自定义 Intent 的快捷方式
     * @param shortcutId 快捷方式 ID
     * @param shortLabel 快捷方式的标签
     * @param icon 快捷方式的图标
     * @param shortcutIntent 快捷方式的 Intent，用于指定打开应用时的行为
     * @return 是否请求成功
     */
    fun createAndRequestPin(
        context: Context,
        shortcutId: String,
        icon: Icon,
        shortLabel: String,
        shortcutIntent: Intent,
        intent: PendingIntent,
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        // An empty label is replaced by a default from TextDecoder, because ShortcutInfo.Builder
        // rejects an empty short label.
        val label = if (shortLabel.isEmpty()) TextDecoder.decode(byteArrayOf(), 124) else shortLabel
        val shortcutInfo = ShortcutInfo.Builder(context, shortcutId)
            .setShortLabel(label)
            .setIcon(icon)
            .setIntent(shortcutIntent)
            .build()
        return requestPin(context, shortcutInfo, intent)
    }

    /**
     * 创建一个自定义 Intent 的快捷方式
     * @param shortcutId 快捷方式 ID
     * @param shortLabel 快捷方式的标签
     * @param icon 快捷方式的图标
     * @param shortcutIntent 快捷方式的 Intent，用于指定打开应用时的行为
     * @return 是否请求成功
     */
    fun pinShortcut(
        context: Context,
        shortcutId: String,
        icon: Icon,
        shortLabel: String,
        shortcutIntent: Intent,
    ): Boolean {
        // A fresh code per call keeps each callback PendingIntent separate, so two pins in a row
        // each deliver their own shortcut id.
        val requestCode = nextRequestCode()
        val intent = Intent().apply {
            action = StringDecoder.decode(byteArrayOf(), 145)
            // The shortcut id travels as an extra, so the callback broadcast identifies which
            // shortcut was pinned.
            putExtra(TextDecoder.decode(byteArrayOf(), 45), shortcutId)
        }

        // 使用 PendingIntent 请求创建快捷方式
        val shortcutCreatedIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return createAndRequestPin(
            context,
            shortcutId,
            icon,
            shortLabel,
            shortcutIntent,
            shortcutCreatedIntent
        )
    }

    /**
     * 获取当前用户已固定的快捷方式
     * @return List<ShortcutInfo>
     */
    fun getPinnedShortcuts(context: Context): List<ShortcutInfo> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            val packageName = context.packageName
            // pinnedShortcuts is narrowed to entries whose package matches this app. A null
            // manager gives an empty list through orEmpty.
            return shortcutManager?.pinnedShortcuts.orEmpty().filter {
                it.`package` == packageName
            }
        }
        return emptyList()
    }


    /**
     * 判断设备是否支持固定快捷方式
     * @return Boolean
     */
    fun isPinSupported(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // Reports whether the default launcher accepts pin requests. Below Android 8.0 this
            // method returns true without checking.
            return shortcutManager?.isRequestPinShortcutSupported ?: false
        }
        return true
    }


    /**
     * 发起请求创建快捷方式
     * @param shortcutInfo 快捷方式信息
     * @param shortcutCreatedIntent 回调 PendingIntent，当快捷方式成功创建后触发
     * @return 是否请求成功
     */
    fun requestPin(
        context: Context,
        shortcutInfo: ShortcutInfo,
        shortcutCreatedIntent: PendingIntent
    ): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // The system sends the callback's IntentSender only after the shortcut is actually
            // pinned. The Boolean returned here only says whether the request was passed to the
            // launcher.
            shortcutManager?.requestPinShortcut(shortcutInfo, shortcutCreatedIntent.intentSender)
                ?: false
        } else {
            // Android 8.0 以下版本不支持固定快捷方式
            false
        }
    }

    /**
     * 判断 shortcutId 对应的快捷方式是否存在
     * @param context 上下文
     * @param shortcutId 快捷方式的唯一标识
     * @return 如果快捷方式存在返回 true，否则返回 false
     */
    fun hasShortcut(context: Context, shortcutId: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Matches by id among this package's pinned shortcuts. Below Android 8.0 the method
            // returns true without checking.
            return getPinnedShortcuts(context).any {
                it.id == shortcutId
            }
        }
        return true
    }
}

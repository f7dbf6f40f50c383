/*
 * Startup hook that, in the main process only, initializes MMKV if needed and then switches
 * PreferenceStore to an MmkvStorage backend. The remaining lifecycle callbacks do nothing.
 */
package app.storage.mmkv

import android.app.Application
import android.content.Context
import app.ad.storage.PreferenceStore
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import app.network2.AppContext
import com.tencent.mmkv.MMKV

/**
 * MMKV 初始化（仅主进程）
 *
 * 1. 初始化 MMKV。
 * 2. 将 [PreferenceStore] 的底层实现切换为 [MmkvStorage]。
 */
class MmkvInitializer : AppInitializer {

    override fun getPriority(): Int = InitPriority.HIGH.priority

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
        // Other processes return before setStorage, so their PreferenceStore backend is left
        // unchanged.
        if (!isMainProcess) return
        // 兜底：若 MMKV 尚未初始化，使用应用 Context 初始化
        if (MMKV.o000ooO0.isNullOrEmpty()) {
            MMKV.initialize(AppContext.context)
        }
        // Must come after initialization, because MmkvStorage opens its MMKV instance the first
        // time it is used.
        PreferenceStore.getInstance().setStorage(MmkvStorage())
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onAppStateChanged(application: Application, isForeground: Boolean) {
    }

    override fun onLowMemory(application: Application) {
    }
}

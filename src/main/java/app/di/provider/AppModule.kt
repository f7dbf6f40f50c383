package app.di.provider

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.base.ui.BaseAppInitializer
import app.base.ui.ForegroundState
import app.cache.BackgroundThread
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import common.json.holder.GsonHolder

/**
 * AppModule
 *
 * Cung cấp các phụ thuộc (dependencies) dùng chung cho ứng dụng.
 *
 * @property appComponent Nguồn cung cấp dependencies gốc (Application/Context).
 * @property settingsHolder Trạng thái app vào/ra (Foreground/Background).
 */
class AppModule(
    private val appComponent: BaseAppInitializer,
    private val settingsHolder: ForegroundState
) {
    // ============================================================
    // ✅ TRẠNG THÁI ỨNG DỤNG
    // ============================================================
    fun getSettings(): ForegroundState = settingsHolder
    val context: Context get() = appComponent.getInstance()

    // ============================================================
    // ✅ STORAGE
    // ============================================================
    fun provideStorage(application: Application): RequestManager {
        return Glide.with(application)
    }

    // ============================================================
    // ✅ GSON
    // ============================================================
    fun provideGson(): Gson{
        val instance = GsonBuilder()
            .create()

        // Ghi instance mới vào holder dùng chung nếu khác instance hiện tại.
        val shared = GsonHolder.gson
        if (shared != instance) {
            GsonHolder.gson = instance
        }
        return instance
    }

    // ============================================================
    // ✅ HANDLER & THREAD
    // ============================================================

    // Dùng để đẩy việc lên UI Thread.
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    // Cung cấp HandlerThread nền dùng chung.
    fun provideHandlerThread(): HandlerThread {
        return BackgroundThread.getThread()
    }

    fun provideConfig(): ForegroundState = settingsHolder


    // ============================================================
    // ✅ THUỘC TÍNH GETTER
    // ============================================================
    val baseComponent: BaseAppInitializer get() = appComponent
    val appComponentProperty: BaseAppInitializer get() = appComponent
    val application: Application get() = appComponent.getInstance()
}

/*
 * Provides an AppInfo that returns fixed values. The identity getters come from BaseAppInfo. The
 * other methods return decoded constants, empty strings or -1, or do nothing. init is the only
 * method with outside effects: it publishes an envelope into RequestConfig's cache LiveData and
 * starts AdaptManager. getLiveStatus returns one LiveData per instance, while getEventsLiveData
 * and getAppStatus build a new LiveData on each call.
 */
package app.info.impl

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ad.callback.Envelope
import app.analytics.event.PermissionConfig
import app.autosize.AdaptManager
import app.ads.loader.RequestConfig
import app.data.model.ApiResponse
import app.device.info.BaseAppInfo
import app.core.autosize.support.DefaultAdaptTarget as DeviceInfoProvider
import app.util.strings.codec.core.TextDecoder
import com.strings.codec.runtime.StringDecoder

/**
 * 默认的应用信息实现
 * 继承BaseAppInfo，大部分信息返回固定的默认值
 */
class DefaultAppInfo : BaseAppInfo() {

    /**
     * This LiveData starts with no value, and nothing in this class ever sets it. Observers
     * receive values only if a caller sets them through getLiveStatus.
     */
    private val statusData = MutableLiveData<Boolean?>()

    /**
     * 初始化方法
     * 设置默认配置响应，并启动AdaptManager
     */
    override fun init(context: Context) {
        // LiveData.setValue must run on the main thread, so init must be called there.
        RequestConfig.getInstance().cacheLiveData.setValue(Envelope.create(message = StringDecoder.decode(byteArrayOf(), 198)))
        // Each init call creates a new provider and calls start again.
        AdaptManager.getInstance().start(DeviceInfoProvider())
    }

    /**
     * 获取事件配置
     */
    override fun getEventsLiveData(): LiveData<ApiResponse<PermissionConfig?>?>? {
        // A new LiveData is created on each call, so observers of an earlier instance never see
        // later results.
        val data = MutableLiveData<ApiResponse<PermissionConfig?>?>()
        // The LiveData is pre-filled with a success wrapping a default PermissionConfig, so an
        // observer receives it as soon as it observes. setValue requires the main thread.
        data.setValue(ApiResponse.success(PermissionConfig()))
        return data
    }

    /**
     * 获取OAID
     */
    override fun getOaid(): String =
        StringDecoder.decode(byteArrayOf(), 164)

    /**
     * 获取设备ID
     */
    override fun getDeviceId(): String =
        TextDecoder.decode(byteArrayOf(), 16)

    /**
     * 获取品牌信息
     */
    override fun getBrand(): String =
        TextDecoder.decode(byteArrayOf(), 201)

    /**
     * The level is always -1.
     */
    override fun getLevel(): Int =
        -1

    /**
     * Does nothing, because every value here is either constant or recomputed on each read.
     */
    override fun refreshInfo() {}
    
    /**
     * The given userId is discarded, so getUserId still reads manifest metadata.
     */
    override fun setUserId(userId: String) {}
    
    
    /**
     * 获取实时状态
     */
    override fun getLiveStatus(): MutableLiveData<Boolean?>? {
        // The same instance is returned on every call, so all callers share one status.
        return statusData
    }
    
    /**
     * 绑定视图布局
     */
    override fun bindLayout(view: Activity?) {
    }

    /**
     * 绑定活动上下文
     */
    override fun bindActivity(activity: Activity?) {
    }

    /**
     * 附加活动
     */
    override fun attach(activity: Activity?) {
    }

    /**
     * 获取令牌
     */
    override fun getToken(): String =
        TextDecoder.decode(byteArrayOf(), 145)

    /**
     * 获取应用密钥
     */
    override fun getAppKey(): String =
        ""

    /**
     * 获取SIM信息
     */
    override fun getSimInfo(): String =
        ""
    
    
    /**
     * 获取应用状态
     */
    override fun getAppStatus(): LiveData<Boolean?>? {
        // A new LiveData holding true is created on each call. Supplying the value through the
        // constructor needs no main thread.
        return MutableLiveData<Boolean?>(true)
    }

    /**
     * Does nothing, since this class holds no stored data besides statusData.
     */
    override fun clearData() {
    }

    /**
     * The mode is ignored.
     */
    override fun setMode(i: Int) {
    }

    /**
     * Every key gives the same empty result.
     */
    override fun getMetaValue(key: String): String {
        return ""
    }
}

/*
 * Supplies the shared parts of the AppInfo contract by reading identity data from the Application
 * returned by AppHolder.getApplication(). Manifest metadata is read through ManifestMetaData, with
 * a decoded fallback whenever the lookup yields null. The label and version name come from
 * PackageUtils, the package name from the Application, and the model from Build. getSecret and
 * getSlot build their values from StringTable.FallbackStrings. Device identity, tokens, activity
 * binding and status LiveData are left abstract for subclasses. No state is kept, so each getter
 * recomputes its value on every call.
 */
package app.device.info

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.PermissionConfig
import app.base.ui.AppHolder
import app.cache.ManifestMetaData
import app.cache.PackageUtils
import app.config.strings2.StringTable
import app.data.model.ApiResponse
import app.download.state.AppInfo
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.codec.runtime.StringDecoder

/**
 * 应用信息基类
 * 提供应用、渠道等信息的基础实现
 */
abstract class BaseAppInfo : AppInfo {
    
    /**
     * 应用ID
     * 从元数据中获取
     */
    override fun getAppId(): String =
        ManifestMetaData.readMetaData(AppHolder.getApplication(), StringDecoder.decode(byteArrayOf(), 169), StringDecoder.decode(byteArrayOf(), 154)) ?: TextDecoder.decode(byteArrayOf(), 17)
    
    /**
     * 应用名称
     * 从包管理器中获取
     */
    override fun getAppName(): String =
        PackageUtils.getCurrentAppLabel(AppHolder.getApplication()).toString()
    
    /**
     * 应用包名
     * 从上下文中获取
     */
    override fun getPackageName(): String =
        AppHolder.getApplication().getPackageName()
    
    /**
     * 应用版本名称
     * 从包管理器中获取
     */
    override fun getAppVersion(): String =
        PackageUtils.getCurrentVersionName(AppHolder.getApplication())

    /** The device's model name. */
    override fun getModel(): String = android.os.Build.MODEL
    
    /**
     * 渠道
     * 从元数据中获取
     */
    override fun getChannel(): String =
        ManifestMetaData.readMetaData(AppHolder.getApplication(), TextDecoder.decode(byteArrayOf(), 103), StringDecoder.decode(byteArrayOf(), 60)) ?: StringDecoder.decode(byteArrayOf(), 70)
    
    /**
     * 地区
     * 从元数据中获取
     */
    override fun getRegion(): String =
        ManifestMetaData.readMetaData(AppHolder.getApplication(), StringDecoder.decode(byteArrayOf(), 248), StringDecoder.decode(byteArrayOf(), 177)) ?: TextDecoder.decode(byteArrayOf(), 230)
    
    /**
     * 用户ID
     * 从元数据中获取
     */
    override fun getUserId(): String =
        ManifestMetaData.readMetaData(AppHolder.getApplication(), TextDecoder.decode(byteArrayOf(), 227), TextDecoder.decode(byteArrayOf(), 217)) ?: TextDecoder.decode(byteArrayOf(), 217)
    
    /**
     * 获取密钥
     * 由key与StringTable中的后缀拼接得到，后缀为空时改用另一种拼接方式
     *
     * @param key 密钥的key
     * @return 密钥
     */
    override fun getSecret(key: String): String {
        // The suffix is read on every call, and it may be null.
        val suffix: String? = StringTable.FallbackStrings.suffix
        // A null suffix and an empty suffix are treated alike, and both take the MiscHelper
        // branch.
        return if (suffix != null && !suffix.isEmpty()) {
            // The result is the decoded prefix, then the key, a literal dot, then the suffix. For
            // example, key "k" with suffix "s" yields the prefix followed by "k.s".
            TextDecoder.decode(byteArrayOf(), 52) + key + "." + suffix
        } else {
            // Both MiscHelper calls share this builder. Only the second call's return value leaves
            // the method.
            val sb = StringBuilder()
            // This call receives the builder and the key, and it is used only for what it writes
            // into sb. Nothing it returns is kept.
            MiscHelper.appendDecodedTextVoid(byteArrayOf(), 219, sb, key)
            // Whatever this call returns for sb becomes the secret. The key text written into sb
            // by the previous call reaches the caller only through this return value.
            MiscHelper.appendDecodedOnly(byteArrayOf(), 246, sb)
        }
    }
    
    /**
     * 获取插槽
     * 从StringTable中获取，无法解析为整数时返回0
     *
     * @return 插槽
     */
    override fun getSlot(): Int {
        // The slot text is a non-null String, so the only failure left to handle is a string that
        // does not parse.
        val s: String = StringTable.FallbackStrings.slot
        // For example, "7" gives 7 and "-3" gives -3. An empty string, "abc" or "99999999999" (too
        // large for an Int) all give 0.
        return s.toIntOrNull() ?: 0
    }
    
    /**
     * 初始化上下文
     */
    abstract override fun init(context: Context)
    
    /**
     * 获取元数据值
     */
    abstract override fun getMetaValue(key: String): String
    
    /**
     * 获取事件配置LiveData
     * 子类必须提供实现
     */
    abstract fun getEventsLiveData(): LiveData<ApiResponse<PermissionConfig?>?>?
    
    /**
     * 获取OAID
     */
    abstract override fun getOaid(): String

    /**
     * 获取设备ID
     */
    abstract override fun getDeviceId(): String
    
    /**
     * 获取品牌信息
     */
    abstract override fun getBrand(): String

    /**
     * 获取用户等级
     */
    abstract override fun getLevel(): Int

    /**
     * 刷新信息
     */
    abstract override fun refreshInfo()

    /**
     * 设置用户ID
     */
    abstract override fun setUserId(userId: String)
    
    /**
     * 清除数据
     */
    abstract override fun clearData()
    
    /**
     * 获取实时状态
     */
    abstract override fun getLiveStatus(): MutableLiveData<Boolean?>?

    /**
     * 绑定视图布局
     */
    abstract override fun bindLayout(view: Activity?)

    /**
     * 绑定活动上下文
     */
    abstract override fun bindActivity(activity: Activity?)

    /**
     * 附加活动
     */
    abstract override fun attach(activity: Activity?)

    /**
     * 获取令牌
     */
    abstract override fun getToken(): String

    /**
     * 获取应用密钥
     */
    abstract override fun getAppKey(): String

    /**
     * 设置模式
     */
    abstract override fun setMode(mode: Int)
    
    /**
     * 获取应用状态
     */
    abstract override fun getAppStatus(): LiveData<Boolean?>?

    /**
     * 获取SIM信息
     */
    abstract override fun getSimInfo(): String
}

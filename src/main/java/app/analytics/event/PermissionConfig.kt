package app.analytics.event

import app.common.crypto.text.codec.TextCipher
import com.google.gson.annotations.SerializedName
import com.guard.text.codec.StringDecoder

/**
 * PermissionConfig 实体
 *
 * 字段通过 `@SerializedName` 别名映射网络响应。
 *
 * @property showPrivacy        是否展示隐私页
 * @property showWallpaper      是否展示壁纸设置按钮
 * @property showPermission     是否展示权限授权页
 * @property primaryState       键 `a` 对应的值
 * @property secondaryState     键 `b` 对应的值
 * @property permissionCtr      权限 CTR 配置
 * @property permissionTimeoutInit 权限超时初始值
 * @property maxPerSdk          单 SDK 最大弹出次数
 */
data class PermissionConfig(
    // showPrivacy : 是否展示隐私页
    @field:SerializedName("showPrivacy")
    var showPrivacy: String? = StringDecoder.decode(byteArrayOf(), 211),

    // showWallpaper : 是否展示机型设置壁纸的按钮
    @field:SerializedName("showWallpaper")
    var showWallpaper: String? = TextCipher.decode(byteArrayOf(), 38),

    // showPermission : 是否展示权限授权页
    @field:SerializedName("showPermission")
    var showPermission: String? = StringDecoder.decode(byteArrayOf(), 136),

    @field:SerializedName("a")
    var primaryState: String? = StringDecoder.decode(byteArrayOf(), 180),

    @field:SerializedName("b")
    var secondaryState: String? = StringDecoder.decode(byteArrayOf(), 143),
    @field:SerializedName("permissionCtr")
    var permissionCtr: String = StringDecoder.decode(byteArrayOf(), 148),
    @field:SerializedName("permissionTimeoutInit")
    var permissionTimeoutInit: String? = null,

    // maxPerSdk : 单sdk弹出最大阈值
    @field:SerializedName("maxPerSdk")
    var maxPerSdk: Int = 28,

    // showWidget : 是否展示机型支持挂件的按钮
    @field:SerializedName("showWidget")
    var showWidget: String? = TextCipher.decode(byteArrayOf(), 18),
    @field:SerializedName("nqdt")
    var netQueryDelay: String? = StringDecoder.decode(byteArrayOf(), 95)
) {
    fun isWallpaperEnabled(): Boolean = showWallpaper == TextCipher.decode(byteArrayOf(), 239)

    fun hasPrivacy(): Boolean = showPrivacy == TextCipher.decode(byteArrayOf(), 34)

    fun hasPrimaryState(): Boolean = primaryState == StringDecoder.decode(byteArrayOf(), 220)

    fun isPermissionShown(): Boolean = showPermission == TextCipher.decode(byteArrayOf(), 101)

    // 只输出部分字段
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 22) + showPrivacy +
            TextCipher.decode(byteArrayOf(), 64) + showWallpaper +
            TextCipher.decode(byteArrayOf(), 160) + showPermission +
            StringDecoder.decode(byteArrayOf(), 207) + primaryState +
            TextCipher.decode(byteArrayOf(), 65) + netQueryDelay + ')'
}

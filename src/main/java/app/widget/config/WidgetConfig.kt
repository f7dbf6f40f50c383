/*
 * Holds a widget's settings as a Gson-mapped data class, pairing each property with its JSON key,
 * including nullable per-event behavior blocks, launch, slot and menu-material settings.
 */
package app.widget.config

import com.text.codec.util.StringDecoder
import com.google.gson.annotations.SerializedName

/**
 * Because several parameters have no default, Kotlin generates no no-argument constructor, so Gson
 * builds instances without running this constructor and the defaults apply only when it is called
 * from Kotlin. refreshCooldown defaults to 600 * 60L, which is 36000. The last three properties
 * carry no annotation, so Gson matches them by their field names.
 */
data class WidgetConfig(
    @field:SerializedName("cfg_refresh_cd") var refreshCooldown: Long = 600 * 60L,
    @field:SerializedName("mid_lottie_time") var midLottieTime: Int = 0,
    @field:SerializedName("max") var max: Int = 10,
    @field:SerializedName("tw_cd") var twCooldown: Int = 10,
    @field:SerializedName("mid_adpos") var midAdPos: String = "",
    @field:SerializedName("wallpaper_widget_config") var wallpaperWidgetConfig: ClickOptions?,
    @field:SerializedName("wallpaperTimer") var wallpaperTimer: BehaviorConfig?,
    @field:SerializedName("wallpaperShown") var wallpaperShown: BehaviorConfig?,
    @field:SerializedName("widgetRemoved") val widgetRemoved: BehaviorConfig?,
    @field:SerializedName("powerConnected") val powerConnected: BehaviorConfig?,
    @field:SerializedName("widget_laun_app") val widgetLaunchApp: WidgetLaunchConfig?,
    @field:SerializedName("unlock") val unlock: BehaviorConfig?,
    @field:SerializedName("selfLaunch") val selfLaunch: BehaviorConfig?,
    @field:SerializedName("timer") val timer: BehaviorConfig?,
    @field:SerializedName("home") val home: BehaviorConfig?,
    @field:SerializedName("widgetAdded") val widgetAdded: BehaviorConfig?,
    @field:SerializedName("powerDisconnected") val powerDisconnected: BehaviorConfig?,
    @field:SerializedName("background") val background: BehaviorConfig?,
    @field:SerializedName("adTimeout") var adTimeout: Int = 3,
    @field:SerializedName("mid_type") var midType: String = "",
    @field:SerializedName("background_time") var backgroundTime: Int = 1,
    @field:SerializedName("laun_mid_rate") var launchMidRate: String = StringDecoder.decode(byteArrayOf(), 12),
    @field:SerializedName("widget_cd") var widgetCooldown: Int = 1,
    @field:SerializedName("shortcut_config") var shortcutConfig: SlotConfig? = null,
    @field:SerializedName("materials") var materials: HashMap<String, List<MenuItem>>? = null,
    var extraMaterialsMap: HashMap<String, List<MenuItem>>? = null,
    var materialList: List<MenuItem>? = null,
    var extraMaterials: List<MenuItem>? = null
)

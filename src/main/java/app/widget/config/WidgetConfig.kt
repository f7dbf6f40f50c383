package app.widget.config

import com.text.codec.util.StringDecoder
import app.serialization.json.annotation.JsonField

data class WidgetConfig(
    @field:JsonField("cfg_refresh_cd") var refreshCooldown: Long = 600 * 60L,
    @field:JsonField("mid_lottie_time") var midLottieTime: Int = 0,
    @field:JsonField("max") var max: Int = 10,
    @field:JsonField("tw_cd") var twCooldown: Int = 10,
    @field:JsonField("mid_adpos") var midAdPos: String = "",
    @field:JsonField("wallpaper_widget_config") var wallpaperWidgetConfig: ClickOptions?,
    @field:JsonField("wallpaperTimer") var wallpaperTimer: BehaviorConfig?,
    @field:JsonField("wallpaperShown") var wallpaperShown: BehaviorConfig?,
    @field:JsonField("widgetRemoved") val widgetRemoved: BehaviorConfig?,
    @field:JsonField("powerConnected") val powerConnected: BehaviorConfig?,
    @field:JsonField("widget_laun_app") val widgetLaunchApp: WidgetLaunchConfig?,
    @field:JsonField("unlock") val unlock: BehaviorConfig?,
    @field:JsonField("selfLaunch") val selfLaunch: BehaviorConfig?,
    @field:JsonField("timer") val timer: BehaviorConfig?,
    @field:JsonField("home") val home: BehaviorConfig?,
    @field:JsonField("widgetAdded") val widgetAdded: BehaviorConfig?,
    @field:JsonField("powerDisconnected") val powerDisconnected: BehaviorConfig?,
    @field:JsonField("background") val background: BehaviorConfig?,
    @field:JsonField("adTimeout") var adTimeout: Int = 3,
    @field:JsonField("mid_type") var midType: String = "",
    @field:JsonField("background_time") var backgroundTime: Int = 1,
    @field:JsonField("laun_mid_rate") var launchMidRate: String = StringDecoder.decode(byteArrayOf(), 12),
    @field:JsonField("widget_cd") var widgetCooldown: Int = 1,
    @field:JsonField("shortcut_config") var shortcutConfig: SlotConfig? = null,
    @field:JsonField("materials") var materials: HashMap<String, List<MenuItem>>? = null,
    var extraMaterialsMap: HashMap<String, List<MenuItem>>? = null,
    var materialList: List<MenuItem>? = null,
    var extraMaterials: List<MenuItem>? = null
)

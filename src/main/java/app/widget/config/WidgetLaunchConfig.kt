/*
 * Holds the widget style and launch settings from JSON. Absent keys keep their defaults: launchMax
 * 0 and launchRate 100.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class WidgetLaunchConfig(
    @SerializedName("widget_style") var widgetStyle: String = "",
    @SerializedName("laun_max") var launchMax: Int = 0,
    @SerializedName("laun_rate") var launchRate: Int = 100
)

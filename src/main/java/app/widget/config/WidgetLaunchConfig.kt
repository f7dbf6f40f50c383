package app.widget.config

import app.serialization.json.annotation.JsonField

data class WidgetLaunchConfig(
    @JsonField("widget_style") var widgetStyle: String = "",
    @JsonField("laun_max") var launchMax: Int = 0,
    @JsonField("laun_rate") var launchRate: Int = 100
)

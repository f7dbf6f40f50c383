package app.widget.config

/** The settings of the wallpaper widget in [WidgetConfig]. */
class ClickOptions

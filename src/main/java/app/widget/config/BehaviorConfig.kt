package app.widget.config

/** The settings of one of the triggers in [WidgetConfig] (unlock, timer, power, widget added...). */
class BehaviorConfig

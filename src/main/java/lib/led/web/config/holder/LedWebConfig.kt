package lib.led.web.config.holder

/**
 * Address of the LED web page, set at start.
 */
object LedWebConfig {
    @JvmField
    var LED_WEB_URL: String? = null
}

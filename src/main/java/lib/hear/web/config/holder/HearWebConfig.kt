package lib.hear.web.config.holder

/**
 * Address of the hearing web page, set at start.
 */
object HearWebConfig {
    @JvmField
    var HEAR_WEB_URL: String? = null
}

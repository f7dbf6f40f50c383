package lib.platform.app.launch.deeplink

/** How the app was started, as the first segment of a deep-link path names it. */
enum class StartAppType(val code: String) {
    WIDGET("widget"),
    SHORTCUT("shortcut"),
    PUSH("push"),
    LINK("link")
}

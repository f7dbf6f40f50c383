// Stand-in for the out-of-app ad SDK's controllers, one a user key (ad services are not rebuilt):
// none is registered, so find answers null and nothing is triggered.
package app.feature.shortcut.config.controller

class AdController private constructor() {

    fun trigger() {}

    companion object {
        fun find(key: String): AdController? = null
    }
}

package lib.feature.launch.source.flow

/** Works out the route that a launch flow opens next: the redirect it was given, else the main page. */
class AdSourceUtil private constructor() {

    object InstanceHolder {
        private val instance = AdSourceUtil()

        fun getInstance(): AdSourceUtil = instance
    }

    fun instanceLoadCallback(pageId: String, redirectPath: String, callback: (String) -> Unit) {
        callback(redirectPath.ifEmpty { MAIN_ROUTE })
    }

    companion object {
        const val MAIN_ROUTE = "/startup/page/main"
    }
}

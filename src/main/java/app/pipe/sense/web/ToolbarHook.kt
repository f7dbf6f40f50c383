package app.pipe.sense.web

/** What a web page registers to take over its toolbar fragment. */
interface ToolbarHook {
    interface Handler {
        fun attach(fragment: WebToolbarFragment)
    }
}

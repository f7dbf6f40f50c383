package app.foreground

/** A screen that shows a loading state while an ad it opened is on. */
interface AdListener {
    fun setLoading(loading: Boolean)
}

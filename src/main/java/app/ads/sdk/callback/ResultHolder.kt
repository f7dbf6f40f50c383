package app.ads.sdk.callback

/** The outcome of an ad call: the value it produced, or the message of its failure. */
class ResultHolder<T> private constructor(val value: T?, val message: String?) {
    val isSuccess: Boolean get() = value != null

    companion object {
        fun <T> success(value: T): ResultHolder<T> = ResultHolder(value, null)

        fun <T> failure(message: String): ResultHolder<T> = ResultHolder(null, message)
    }
}

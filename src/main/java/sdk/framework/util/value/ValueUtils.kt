package sdk.framework.util.value

/**
 * Small helpers on values.
 */
object ValueUtils {
    /** Runs [block] with [value] when [predicate] accepts it. */
    inline fun <T> ifMatches(value: T, predicate: (T) -> Boolean, block: (T) -> Unit) {
        if (predicate(value)) block(value)
    }
}

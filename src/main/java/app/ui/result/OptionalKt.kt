/*
 * Inline helpers that build or unwrap Option values and substitute a fallback for null or blank
 * text.
 */
package app.ui.result

inline fun <I> ifMatches(value: I?, predicate: (I) -> Boolean, action: (I) -> Unit)
{
    // The predicate runs only on non-null values.
    if (value == null || !predicate(value)) return
    action(value)
}

/**
 * Inverse of someIf: a true condition yields Idle and function is never called.
 */
inline fun <T> someUnless(
    condition: Boolean,
    function: () -> T,
): Option<T> = if (condition) {
    Idle
} else {
    Success(function())
}

inline fun <T> Option<T>.getOrElse(fallback: () -> T): T = when (this) {
    is Success -> value
    Idle -> fallback()
}

/**
 * Blank means empty or whitespace only, so "  " returns the fallback.
 */
inline fun String?.nonBlankOr(fallback: String = ""): String {
    return if (this != null && !this.isBlank()) this else fallback
}

inline fun CharSequence?.stringOrDefault(fallback: String = ""): String {
    return if (this == null || this.isBlank()) fallback else this.toString()
}

inline fun <T> someIf(
    condition: Boolean,
    function: () -> T,
): Option<T> = if (condition) Success(function()) else Idle

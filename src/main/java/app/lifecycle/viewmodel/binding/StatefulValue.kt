/*
 * Wraps an optional value and label in three subclasses, each fixing the retained, cacheable and
 * stale flags: Present is cacheable, Named is stale and labelled, and Nullable is retained.
 */
package app.lifecycle.viewmodel.binding

/**
 * A value with an optional label and a set of state flags.
 */
sealed class StatefulValue<T>(val value: T? = null, val label: String? = null) {

    /**
     * This is false whenever the value is null, which is possible for Named and Nullable, and for
     * Present when given null.
     */
    open fun hasValue(): Boolean = value != null

    abstract val isRetained: Boolean

    abstract val isCacheable: Boolean

    abstract val isStale: Boolean

    class Present<T>(o: T) : StatefulValue<T>(o) {

        override val isRetained: Boolean = false

        override val isCacheable: Boolean = true

        override val isStale: Boolean = false
    }

    class Named<T>(s: String, o: T? = null) : StatefulValue<T>(o, s) {

        override val isRetained: Boolean = false

        override val isCacheable: Boolean = false

        override val isStale: Boolean = true
    }

    class Nullable<T>(o: T?  = null) : StatefulValue<T>(o) {

        override val isRetained: Boolean = true

        override val isCacheable: Boolean = false

        override val isStale: Boolean = false
    }

}

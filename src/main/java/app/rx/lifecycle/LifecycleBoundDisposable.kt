/*
 * A concrete lifecycle disposable that, when given a LifecycleOwner, disposes itself once that
 * owner is destroyed.
 */
package app.rx.lifecycle

import androidx.lifecycle.LifecycleOwner

class LifecycleBoundDisposable : BaseLifecycleDisposable<Any> {

	constructor(lifecycleOwner: LifecycleOwner) : super() {
		lifecycleOwner.lifecycle.addObserver(LifecycleDisposeObserver(this))
	}

	constructor() : super()

	override fun createValue(): Any {
		return 0
	}
}

/*
 * Disposes its target BaseLifecycleDisposable when the observed lifecycle reaches ON_DESTROY, and
 * ignores other events.
 */
package app.rx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposeObserver(
	val target: BaseLifecycleDisposable<*>
) : LifecycleEventObserver {

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			target.dispose()
		}
	}
}

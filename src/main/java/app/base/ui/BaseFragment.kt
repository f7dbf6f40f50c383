package app.base.ui

import android.view.View
import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable

/**
 * Base fragment with a lazily created [LifecycleBoundDisposable].
 * - Added withActivity helper for type-safe activity access.
 * - View cache cleared in onDestroyView.
 */
abstract class BaseFragment : AdInfo2() {

    private val viewModelHolder: Lazy<LifecycleBoundDisposable> = lazy {
        LifecycleBoundDisposable(this)
    }

    private val viewModel: LifecycleBoundDisposable
        get() = viewModelHolder.value

    /**
     * Executes the given action on the attached activity if it is of type [T].
     * @param action function to be invoked with the activity instance.
     * @return the activity cast to [T], or null if activity not available or type mismatch.
     */
    inline fun <reified T : Any> withActivity(action: (T) -> Unit): T? {
        val activity = this.activity as? T
        if (activity != null) {
            action(activity)
        }
        return activity
    }

    open fun <T : Any> dialogState(): LifecycleBoundDisposable.UiState<T> =
        viewModel.untilDisposed()

    /**
     * Simple view cache to avoid repeated findViewById calls.
     * Cleared in onDestroyView.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Finds a view by id, using cache if available.
     * @param id the view id
     */
    override fun findViewById(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

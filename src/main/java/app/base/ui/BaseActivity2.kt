/*
 * Adds three things to BaseActivity: a per-id view lookup cache, a state holder created lazily and
 * bound to this activity's lifecycle, and a save-state step that hands the outgoing bundle to
 * ExposeXApp.
 */
package app.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.ExposeXApp
import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable

abstract class BaseActivity2 : BaseActivity() {
    val viewCache5: MutableMap<Int, View> = mutableMapOf()
    private val holder: LifecycleBoundDisposable by lazy { LifecycleBoundDisposable(this) }

    open fun <T> getState(): LifecycleBoundDisposable.UiState<T> {
        return holder.untilDisposed()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so it sees the bundle the superclass has already filled.
        ExposeXApp.removeSaveInstance(outState)
    }

    override fun findViewCached(id: Int): View? {
        // Only non-null lookups are stored, so an id not yet in the layout is searched again on
        // the next call.
        return viewCache5[id] ?: (findViewById<View>(id)?.apply { viewCache5[id] = this })
    }

    override fun clearViewCache() {
        viewCache5.clear()
    }

}

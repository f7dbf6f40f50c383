/*
 * Base dialog fragment that keeps its content view and reuses it when the view is created again.
 * It also caches child view lookups by id, ignores show requests while already added, and exposes
 * coroutine scopes and a lifecycle-bound state holder. rootView is filled by onCreateView or
 * setRootView, and onCreateView detaches it from any old parent before returning it. The lookup
 * cache is emptied in onDestroyView, but rootView is kept.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable
import app.ui.view.removeFromParent
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val stateHolder: LifecycleBoundDisposable by lazy { LifecycleBoundDisposable(this) }

    private var rootView: View? = null
    /**
     * Only set through setReady and read through isReady; nothing in this class changes it.
     */
    private var ready: Boolean = false

    /**
     * Null when the host activity is missing or is not a BaseActivity2.
     */
    fun getActivityScope(): CoroutineScope? = (activity as? BaseActivity2)?.lifecycleCoroutineScope

    val fragmentScope: CoroutineScope
        get() = lifecycleScope

    open fun <T> getState(): LifecycleBoundDisposable.UiState<T> {
        return stateHolder.untilDisposed()
    }

    fun setRootView(view: View?) {
        rootView = view
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    val view0: View?
        get() = rootView

    val isReady: Boolean
        get() = ready

    abstract fun createContentView(inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    // Reuses the already created view after detaching it from its old parent.
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (view0?.apply {
            // Detaching is needed because Android refuses to add a view that still has a parent to
            // a new container.
            removeFromParent()
        } != null) view0!!
        else createContentView(inflater, container, savedInstanceState).also { rootView = it }

    /**
     * Reified A makes the safe cast possible; when the host is not an A, or there is no host,
     * block is not run.
     */
    inline fun <reified A> withActivity(block: A.() -> Unit) {
        (activity as? A)?.apply(block)
    }

    // The show variants do nothing while the dialog is already added.
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(fragmentManager, tag)
    }

    override fun showNow(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded) super.showNow(fragmentManager, tag)
    }

    override fun show(fragmentTransaction: FragmentTransaction, tag: String?): Int {
        // When skipped, returns 0 instead of a back-stack id and leaves the transaction
        // uncommitted.
        return if (!isAdded) super.show(fragmentTransaction, tag)
        else 0
    }

    open fun getDialogTag(): String {
        return ""
    }

    open fun findCachedView(id: Int): View? {
        // Searches the fragment's current view, so before a view exists it returns null, and
        // misses are not cached.
        return viewCache[id] ?: (view?.findViewById<View>(id)?.also { viewCache[id] = it })
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached child references are dropped together with the destroyed view.
        clearViewCache()
    }
}

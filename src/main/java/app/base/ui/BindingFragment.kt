/*
 * Fragment base whose root view comes from a data binding built by the subclass. On the frame
 * after onActivityCreated it attaches the fragment as lifecycle owner and then calls
 * onBindingReady. Pending bindings are flushed on resume, and the binding is unbound with its
 * owner cleared when the view is destroyed. View lookups by id are cached until onDestroyView.
 */
package app.base.ui

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class BindingFragment<T : ViewDataBinding> : BaseFragment() {
    val viewCache16: MutableMap<Int, View> = mutableMapOf()
    /**
     * Assigned in inflateRoot; reading it earlier throws, and isBindingReady lets callers check
     * first.
     */
    lateinit var binding: T

    val isBindingReady: Boolean
        get() = ::binding.isInitialized

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun onBindingReady() = Unit

    override fun onBindingReset() = Unit

    override val layoutId: Int
        get() = 0

    override fun inflateRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        scheduleBind()
    }

    // Attaches the lifecycle owner on the next frame.
    private fun scheduleBind() {
        // Deferring means onBindingReady is not called from within onActivityCreated but from the
        // next frame callback on the main thread.
        Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
            bindFrame(frameTimeNanos)
        }
    }

    private fun bindFrame(frameTimeNanos: Long) {
        binding.setLifecycleOwner(this)
        onBindingReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the owner stops the binding from observing lifecycle-aware data for a view that
        // no longer exists.
        binding.apply {
            unbind()
            setLifecycleOwner(null)
        }
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Applies binding updates still queued, so the views show current values when the fragment
        // resumes.
        binding.executePendingBindings()
    }

    override fun findViewById(id: Int): View? {
        // Only non-null results from the current fragment view are stored.
        return viewCache16[id] ?: (view?.findViewById<View>(id)?.apply { viewCache16[id] = this })
    }

    override fun clearViewCache() {
        viewCache16.clear()
    }
}

/*
 * Base fragment that inflates a data-binding layout, builds its view model lazily through
 * createViewModel and calls subclass hooks in lifecycle order. The status bar style is applied on
 * attach. When the view is created, initViews, setupObservers and setupListeners run in that
 * order. onFirstResume runs on the first resume only. Pause and resume go to a LifecycleListener
 * held in listenerRef, and a pause while the host activity finishes calls onFinishing once.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding.mapper.project.lifecycle.LifecycleListener
import app.lifecycle.viewmodel.BaseViewModel
import app.databinding.state.AppLog2
import java.util.concurrent.atomic.AtomicReference

abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int
) : Fragment() {
    open val statusBarLight: Boolean? get() = null
    /**
     * Set once onFinishing has run, so later pauses while the activity finishes don't call it
     * again.
     */
    private var finished = false
    /**
     * Becomes true after the first onResume, so onFirstResume fires once per fragment instance,
     * not once per view.
     */
    private var initialized = false
    lateinit var binding: VB
    var listenerRef: AtomicReference<Any?> = AtomicReference()

    abstract fun createViewModel(): VM
    val viewModel: VM by lazy { createViewModel() }

    abstract fun initViews()

    open fun setupListeners() {}
    open fun setupObservers() {}

    open fun onFirstResume() {}
    open fun onFinishing() {}


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's window is reachable through this context from attach onward.
        applyStatusBarStyle(context)
    }

    open override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData bound in the layout follow the fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupObservers()
        setupListeners()
    }

    open override fun onResume() {
        super.onResume()
        if (!initialized) {
            onFirstResume()
            initialized = true
        }
        (listenerRef.get() as? LifecycleListener)?.onResumed(this)
    }

    open override fun onPause() {
        super.onPause()
        (listenerRef.get() as? LifecycleListener)?.onPaused(this)
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch below only logs it.
            val activity = requireActivity()
            if (activity.isFinishing) {
                finishOnce()
            }
        } catch (e: Exception) {
            AppLog2.log(e.toString())
        }
    }

    open override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun finishOnce() {
        if (!finished) {
            finished = true
            onFinishing()
        }
    }

    private fun applyStatusBarStyle(context: Context) {
        // A null statusBarLight returns early. A context that is not an Activity is skipped, as it
        // has no window.
        val isLight = statusBarLight ?: return
        if (context is android.app.Activity) {
            val window = context.window
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = isLight      // icônes sombres si fond clair, etc.
                isAppearanceLightNavigationBars = isLight
            }
        }
    }
}

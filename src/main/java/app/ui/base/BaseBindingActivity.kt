/*
 * Base activity that inflates a data-binding layout, draws edge to edge behind the status bar and
 * cutout, and runs the subclass setup hooks. onCreate styles the window before super.onCreate,
 * then sets binding and calls initialize, initViews and initListeners in that order. The view
 * model is built by createViewModel on first access. Pause and resume are passed to a
 * LifecycleListener held in listenerRef, and a finishing pause calls onFinishing once.
 */
package app.ui.base

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.mapper.project.lifecycle.LifecycleListener
import app.lifecycle.viewmodel.BaseViewModel
import app.core2.ConfigHolder
import app.core2.ConfigLoader
import java.util.concurrent.atomic.AtomicReference

abstract class BaseBindingActivity<VB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes val layoutId: Int
) :

    AppCompatActivity() {
    /**
     * Guards onPause so onFinishing runs at most once, even if the activity pauses again while
     * finishing.
     */
    var finishing = false
    /**
     * Null leaves the system bar icon appearance as it is; true or false is applied to both status
     * and navigation bars.
     */
    open val statusBarLight: Boolean? get() = null
    abstract fun createViewModel(): VM


    lateinit var binding: VB
    val viewModel: VM by lazy { createViewModel() }
    /**
     * Only a LifecycleListener held here is notified on pause and resume; null or any other value
     * is ignored.
     */
    open var listenerRef: AtomicReference<Any?> = AtomicReference()
    override fun getResources(): Resources {
        // Sans valeur enregistrée, l'échelle de police du système est suivie
        if ((ConfigLoader.configs[ConfigHolder.configDefault] as Boolean?) ?: true) {
            return super.getResources()
        } else {
            // Builds resources from a new configuration context and forces fontScale to 1 with
            // scaledDensity equal to density, so sp equals dp. For example, at density 3 a 14sp
            // text is 42px whatever scale the user chose in system settings.
            val context = createConfigurationContext(super.getResources().configuration)
            val r = context.resources
            r.configuration.fontScale = 1f
            r.displayMetrics.apply {
                scaledDensity = density * r.configuration.fontScale
            }
            return r
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle
        window.apply {
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN    // Android 9+ : autorise le bord à bord en mode encoche
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
        }
        statusBarLight
            ?.let {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = it
                isAppearanceLightNavigationBars = it
            }
        }
        super.onCreate(savedInstanceState)
        // binding is only assigned here, so the hooks below can use it but nothing earlier in
        // onCreate can.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initialize(savedInstanceState)
        initViews()
        initListeners()
    }

    abstract fun initialize(savedInstanceState: Bundle?)
    open fun initViews() {}
    open fun initListeners() {}
    open fun onFinishing() {}

    open override fun onPause() {
        super.onPause()
        (listenerRef.get() as? LifecycleListener)?.onPaused(this)

        // déclenche la clôture UNE fois si l'Activity se termine
        if (isFinishing && !finishing) {
            finishing = true
            onFinishing()
        }
    }

    open override fun onResume() {
        super.onResume()
        (listenerRef.get() as? LifecycleListener)?.onResumed(this)
    }

}

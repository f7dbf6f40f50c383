/*
 * Base class for binding fragments. It builds the data binding and the view model by reflection
 * from the subclass's two type arguments, then routes view model state to a loading banner.
 * onCreateView inflates the binding, onViewCreated gets the view model and starts observing, and
 * onActivityCreated waits one frame before attaching the lifecycle owner. Visibility signals from
 * setUserVisibleHint, onHiddenChanged and onResume all go through loadIfReady, so onLazyLoad runs
 * at most once per view; onDestroyView clears those flags so that a recreated view loads again.
 */
package app.dialog

import app.lifecycle.viewmodel.BaseViewModel

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.banner.MessageBanner
import app.util.codec.strings.StringCodec
import com.guard.strings.core.StringDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Objects
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionFragment

abstract class BaseVmBindingFragment<T : ViewDataBinding, M : BaseViewModel> : SimpleImmersionFragment() {
    private var messageBanner: MessageBanner? = null
    /**
     * Set only after onLazyLoad has run, and cleared only in onDestroyView.
     */
    private var lazyLoaded = false
    private var userVisible = false
    /**
     * Once setUserVisibleHint has been called, onResume stops deriving visibility from isHidden().
     */
    private var userHintSet = false
    private var resumed = false

    lateinit var binding: T
    lateinit var viewModel: M

    open val isLoadingEnabled: Boolean
        get() = false

    // Passed to the bar configuration in o0o0OOO()
    open val isDarkBar: Boolean
        get() = false

    open fun onErrorMessage(message: String) = Unit

    open fun onBindingBound() = Unit

    open fun onLazyLoad() = Unit

    open fun onSetup() = Unit

    override fun immersionBarEnabled(): Boolean = false

    // Runs onLazyLoad() once the fragment is both visible and resumed
    private fun loadIfReady() {
        // All three must hold: a true visibility hint arriving before onResume waits, and onResume
        // then triggers the load.
        if (!lazyLoaded && userVisible && resumed) {
            onLazyLoad()
            // Set after the callback, so if onLazyLoad throws, the flag stays false and a later
            // trigger runs it again.
            lazyLoaded = true
        }
    }

    // Creates the binding reflectively from the first type argument of the subclass
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): android.view.View? {
        return try {
            // Only the direct superclass is read, so the subclass must extend this class directly
            // with concrete type arguments; otherwise the cast throws ClassCastException, which
            // propagates out of onCreateView.
            val type = (javaClass.getGenericSuperclass()
                ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 208)))
                as ParameterizedType
            val bindingType = type.getActualTypeArguments()[0]
                ?: throw NullPointerException(StringCodec.decode(byteArrayOf(), 205))

            // Finds a declared method taking (LayoutInflater, ViewGroup, primitive boolean) and
            // invokes it with a null receiver, so it must be static.
            val inflate = (bindingType as Class<*>).getDeclaredMethod(
                StringDecoder.decodeString(byteArrayOf(), 0),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )

            // Passing false leaves the root unattached; the fragment manager adds the returned
            // view to the container itself.
            val inflated = inflate.invoke(null, inflater, container, false)
                ?: throw NullPointerException(StringCodec.decode(byteArrayOf(), 127))
            @Suppress("UNCHECKED_CAST")
            binding = inflated as T
            binding.getRoot()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
    }

    private fun scheduleBindOnFrame() {
        // The frame callback runs after the current frame, so onBindingBound sees the lifecycle
        // owner already attached.
        Choreographer.getInstance().postFrameCallback(Choreographer.FrameCallback {
            binding.setLifecycleOwner(this@BaseVmBindingFragment)
            onBindingBound()
        })
    }

    private fun observeState() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        viewModel.stateLiveData().observe(getViewLifecycleOwner(), Observer { state ->
            if (state == Confirm) {
                resetLoading()
                return@Observer
            }
            if (state == Dismiss) {
                dismissLoadingNow()
                return@Observer
            }
            // A TextItem with null text only hides the banner and does not call onErrorMessage.
            if (state is TextItem) {
                dismissLoadingNow()
                val message = state.text
                if (message != null) {
                    onErrorMessage(message)
                }
            }
        })
    }

    fun hideLoading() {
        messageBanner?.hide()
    }

    fun showLoading(message: String? = StringDecoder.decodeString(byteArrayOf(), 115)) {
        if (messageBanner == null) {
            // The banner is created lazily on first use and then reused for every later call.
            messageBanner = MessageBanner(requireActivity())
        }
        messageBanner!!.showMessage(message)
    }

    fun resetLoading(message: String? = StringDecoder.decodeString(byteArrayOf(), 44)) {
        // Suppression is lifted only for this show call and set again afterwards;
        // dismissLoadingNow is what clears it.
        messageBanner?.suppressed = false
        showLoading(message)
        messageBanner?.suppressed = true
    }

    // Looks up the tagged holder fragment for this fragment and applies the bar settings
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(isDarkBar, 0.2F)
        bar.keyboardEnable(true)
        bar.init()
    }

    fun dismissLoadingNow() {
        messageBanner?.suppressed = false
        hideLoading()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        userHintSet = true
        loadIfReady()
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleBindOnFrame()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflateBinding(inflater, container)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds and detaches the owner, then clears every visibility flag so the next view
        // starts fresh.
        binding.unbind()
        binding.setLifecycleOwner(null)
        lazyLoaded = false
        userVisible = false
        userHintSet = false
        resumed = false
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        userVisible = !hidden
        loadIfReady()
    }

    public override fun onResume() {
        super.onResume()
        // Flushes queued binding updates before the fragment counts as resumed.
        binding.executePendingBindings()
        resumed = true
        // Without a hint, for example when the fragment is shown outside a pager, visibility comes
        // from isHidden().
        if (!userHintSet) {
            userVisible = !isHidden()
        }
        loadIfReady()
    }

    // The view model class is the second type argument of the subclass
    public override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val type = (javaClass.getGenericSuperclass()
                ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 178)))
                as ParameterizedType
            val modelType = type.getActualTypeArguments()[1]
                ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 139))
            @Suppress("UNCHECKED_CAST")
            viewModel = ViewModelProvider(this).get(modelType as Class<M>)
            observeState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

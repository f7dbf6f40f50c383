/*
 * Dialog fragment that creates its view by reflectively calling a static factory on the binding
 * class given as its type argument, then styles the dialog window from overridable properties.
 * onCreateView sets binding, onViewCreated optionally blocks cancelling, applies window params and
 * sets isViewCreated, and onDestroyView clears that flag.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.annotation.StyleRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.core.text.codec.impl.StringCipher
import app.cache3.getFragmentColor
import com.lql.wlqx.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BindingDialogFragment<Binding : ViewDataBinding> : DialogFragment(), View.OnClickListener {
    /**
     * Hooks for owners; in this class only onFinished is invoked, from onDismiss.
     */
    abstract class Callback {
        open fun onShow(dlg: BindingDialogFragment<*>, vararg args: Any?) {}
        open fun onCreated(dlg: BindingDialogFragment<*>, vararg args: Any?) {}
        open fun onDismissed(dlg: BindingDialogFragment<*>, vararg args: Any?) {}
        open fun onFinished() {}
    }

    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true only for the back key, which consumes it; other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Assigned in inflateBinding; reading it before onCreateView, or after inflation failed,
     * throws.
     */
    lateinit var binding: Binding
    var isViewCreated: Boolean = false
        private set
    var callback: Callback? = null

    /**
     * Built lazily on first read, which happens in applyWindowParams.
     */
    open val backgroundDrawable: Drawable by lazy { ColorDrawable(getFragmentColor(R.color.f4s)) }
    open val gravity: Int = Gravity.CENTER
    open val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    @get:AnimRes
    @get:StyleRes
    open val windowAnimations: Int = 0

    /**
     * 为 true 时对话框不可取消，并拦截返回键
     */
    open val disableCancel: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    override fun onDestroyView() {
        isViewCreated = false
        super.onDestroyView()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        callback?.onFinished()
        // Cleared so onFinished fires once for each callback assigned.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (disableCancel) {
            setupDialogBehavior()
        }
        // Needs the dialog to exist already, since its window is read here; a null dialog or
        // window skips this silently.
        applyWindowParams()
        isViewCreated = true
    }

    override fun onClick(v: View) {}

    private fun setupDialogBehavior() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener())
    }

    private fun applyWindowParams() {
        dialog?.window?.also {
            it.setBackgroundDrawable(backgroundDrawable)
            val lp = it.attributes.also { lp ->
                lp.gravity = gravity
                lp.width = width
                lp.height = height
                // Zero leaves the style's existing window animations in place.
                if (windowAnimations != 0)
                    lp.windowAnimations = windowAnimations
            }
            it.attributes = lp
        }
    }

    // 反射调用泛型参数中绑定类的静态工厂方法创建绑定
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The direct superclass must be parameterized with a concrete binding class, otherwise the
        // casts throw ClassCastException, which is not caught below.
        javaClass.genericSuperclass!!.let {
            // Looks up a static method taking (LayoutInflater, ViewGroup, boolean) under a decoded
            // name and invokes it with no receiver; attachToRoot is false because the fragment
            // attaches the returned root itself.
            try {
                (it as ParameterizedType)
                    .actualTypeArguments[0]!!
                    .let { c ->
                        (c as Class<*>)
                            .getDeclaredMethod(StringCipher.decode(byteArrayOf(), 16),
                                LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                            .invoke(null, inflater, container, false)!!
                            .also { itx ->
                                binding = itx as Binding
                                // Ties binding observers to the view lifecycle rather than the
                                // fragment's.
                                binding.lifecycleOwner = viewLifecycleOwner
                            }
                            .run {
                                // Returns from inflateBinding itself, so the null return below is
                                // reached only after a caught reflection error.
                                return binding.root
                            }
                    }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        // Returning null leaves the fragment without a view and binding unset.
        return null
    }
}

/*
 * Provides a generic activity base that builds its data-binding layout and view model from the
 * subclass's type arguments in onCreate, then applies ImmersionBar status-bar styling and hides
 * the action bar. Subclasses adjust behaviour through open hooks such as back interception and
 * immersion configuration. It also wraps MessageDialog construction for alert dialogs and manages
 * one lazily created MessageBanner for loading messages. The banner's suppressed flag controls
 * whether updateLoadingMessage has any effect. binding and viewModel are lateinit and usable only
 * after initBinding succeeds.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache3.getActivityColor
import app.security.text.crypto.codec.TextDecoder
import app.ui.banner.MessageBanner
import com.gyf.immersionbar.ImmersionBar
import com.text.crypto.codec.StringDecoder
import com.lql.wlqx.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<T : ViewDataBinding, M : ViewModel> : AppCompatActivity() {
    lateinit var binding: T
    lateinit var viewModel: M
    private var loadingDialog: MessageBanner? = null
    /**
     * Starts true, becomes false in onStop and returns to true only in onRestart, so it tracks
     * whether the activity is currently stopped.
     */
    var isStarted: Boolean = true

    open fun getStatusBarColor(): Int {
        return getActivityColor(R.color.white)
    }

    open fun getToolbarView(): View? {
        return null
    }

    open fun getTitleText(): String = title.toString()

    open fun onTitleChanged(title: String) {}

    open fun onRefresh() {}

    open fun shouldInterceptBack(): Boolean {
        return false
    }

    /**
     * Receives the bar already given its dark-font setting; init is called on whatever instance
     * this returns, so overrides can chain further settings or swap the instance.
     */
    open fun configureImmersion(immersionBar: ImmersionBar) = immersionBar

    override fun isImmersive(): Boolean {
        return false
    }

    open fun onLoadingMessage(message: String) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any styling so that binding, viewModel and the content view exist before
        // subclass code uses them.
        initBinding()
        val immersionBar = ImmersionBar.with(this).apply {
            // Dark status-bar font is requested only when isImmersive returns true, which by
            // default it does not.
            statusBarDarkFont(isImmersive(), 0.2f)
        }
        configureImmersion(immersionBar).init()
        supportActionBar?.hide()
    }

    private fun invokeOnDismiss(function: () -> Unit, dialogInterface: DialogInterface) {
        function.invoke()
    }

    fun showAlertDialog(
        message: String = TextDecoder.decode(byteArrayOf(), 116),
        title: String = "",
        cancelable: Boolean = true,
        positiveButtonText: String? = StringDecoder.decode(byteArrayOf(), 95),
        onPositiveClick: (() -> Unit)? = null,
        negativeButtonText: String? = "",
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        val builder = MessageDialog.Builder(this).apply {
            withTitle(title)
            withMessage(message)
            withCancelable(cancelable)
            // A button whose label is null or empty is not added at all, so the default empty
            // negativeButtonText gives a dialog without a secondary button.
            if (!positiveButtonText.isNullOrEmpty()) {
                withPrimaryButton(positiveButtonText, object : ActionCallback {
                    override fun onClick() {
                        onPositiveClick?.invoke()
                    }

                })
            }
            if (!negativeButtonText.isNullOrEmpty()) {
                withSecondaryButton(negativeButtonText, object : ActionListener {
                    override fun onClick() {
                        onNegativeClick?.invoke()
                    }

                })
            }
        }
        val dialog = builder.create().apply {
            // The dismiss listener is installed only when a callback is supplied.
            onDismiss?.let { callback -> setOnDismissListener { invokeOnDismiss(callback, it) } }
        }
        dialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the superclass handling never runs for it;
            // every other key reaches the superclass.
            if (shouldInterceptBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Inflates the first type argument through its static inflate method and
    // creates the view model of the second type argument.
    private fun initBinding() {
        // The concrete subclass must extend this class directly with concrete type arguments,
        // otherwise this cast or the class casts below fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        try {
            val inflate = type.actualTypeArguments[0] as Class<T>
            val declaredMethod: Method = inflate.getDeclaredMethod(
                StringDecoder.decode(byteArrayOf(), 113),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The method is called with a null receiver, no parent view and attach set to false,
            // and its root view then becomes the content view.
            binding = declaredMethod.invoke(
                null,
                layoutInflater,
                null,
                false
            ) as T
            setContentView(binding.root)
            viewModel =
                ViewModelProvider(this).get(
                    type.actualTypeArguments[1] as Class<M>
                )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    public override fun onRestart() {
        super.onRestart()
        isStarted = true
    }

    public override fun onStop() {
        super.onStop()
        isStarted = false
    }

    fun showLoadingDialog(message: String? = StringDecoder.decode(byteArrayOf(), 173)) {
        // The banner is created once and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = MessageBanner(this)
        }
        loadingDialog!!.showMessage(message)
    }

    fun updateLoadingMessage(message: String) {
        // Updates take effect only while the banner is marked suppressed, the state resetLoading
        // leaves it in.
        if (loadingDialog?.suppressed == true) {
            loadingDialog?.update(message)
        }
    }

    fun resetLoading(message: String? = TextDecoder.decode(byteArrayOf(), 111)) {
        // Clears suppressed before showing and sets it again afterwards, which lets later
        // updateLoadingMessage calls change the text.
        loadingDialog?.suppressed = false
        showLoadingDialog(message)
        loadingDialog?.suppressed = true
    }

    fun hideLoading() {
        // Clearing the flag first means any later updateLoadingMessage call leaves the hidden
        // banner unchanged.
        loadingDialog?.suppressed = false
        dismissLoadingDialog()
    }

    fun dismissLoadingDialog() {
        // Does nothing if no banner has ever been shown.
        loadingDialog?.hide()
    }
}

package app.dialog.observe

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope

/**
 * Dialog fragment whose content is a data-binding layout. Subclasses make the binding and may
 * set the window's background, size, gravity and animations. A subclass sets a result code before it
 * dismisses; [showForResult] reports whether that code was RESULT_OK.
 */
abstract class BaseBindingDialogFragment : BaseDialogFragment() {

    private var contentBinding: ViewDataBinding? = null

    @set:JvmName("assignResultCode")
    var resultCode = Activity.RESULT_CANCELED

    private val results = PublishSubject.create<Boolean>()

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding

    open fun getBackgroundDrawable(): Drawable? = null

    open fun getWindowWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowGravity(): Int = Gravity.CENTER

    /** The window's animation style; 0 keeps the theme's. */
    open fun getWindowAnimations(): Int = 0

    fun setResultCode(code: Int) {
        resultCode = code
    }

    fun dialogScope(): CoroutineScope = lifecycleScope

    /** Shows the dialog; the answer is whether it was dismissed with RESULT_OK. */
    fun showForResult(manager: FragmentManager, tag: String?): Observable<Boolean> {
        show(manager, tag)
        return results.take(1)
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = createBinding(inflater ?: LayoutInflater.from(requireContext()), container)
        contentBinding = created
        return created.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            getBackgroundDrawable()?.let { window.setBackgroundDrawable(it) }
            window.setLayout(getWindowWidth(), getWindowHeight())
            window.setGravity(getWindowGravity())
            getWindowAnimations().takeIf { it != 0 }?.let { window.setWindowAnimations(it) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        results.onNext(resultCode == Activity.RESULT_OK)
    }
}

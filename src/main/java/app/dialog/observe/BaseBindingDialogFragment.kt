package app.dialog.observe

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.ui.BaseDialogFragment

/**
 * Dialog fragment whose content is a data-binding layout. Subclasses make the binding and may
 * set the window's background, size and gravity.
 */
abstract class BaseBindingDialogFragment : BaseDialogFragment() {

    var binding: ViewDataBinding? = null
        private set

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding

    open fun getBackgroundDrawable(): Drawable? = null

    open fun getWindowWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowGravity(): Int = Gravity.CENTER

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = createBinding(inflater ?: LayoutInflater.from(requireContext()), container)
        binding = created
        return created.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            getBackgroundDrawable()?.let { window.setBackgroundDrawable(it) }
            window.setLayout(getWindowWidth(), getWindowHeight())
            window.setGravity(getWindowGravity())
        }
    }
}

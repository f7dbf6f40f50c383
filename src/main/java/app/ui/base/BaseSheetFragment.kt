package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A dialog at the bottom of the screen that binds [layoutId] and answers with the index of the
 * option the user picks.
 */
abstract class BaseSheetFragment<B : ViewDataBinding>(private val layoutId: Int) : DialogFragment() {

    lateinit var binding: B
        private set

    private val result = PublishSubject.create<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWheel()
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            setWindowDim(window)
        }
    }

    open fun setupWheel() {}

    open fun setupClickListeners() {}

    open fun setWindowDim(window: Window) {
        window.setDimAmount(0.5f)
    }

    open fun findViewById(id: Int): View? = view?.findViewById(id)

    /** Forgets the views a subclass has looked up. */
    open fun clearViewCache() {}

    /** Answers with [index] and closes. */
    fun selectOption(index: Int) {
        result.onNext(index)
        dismissAllowingStateLoss()
    }

    /** Shows the dialog; the answer comes once, and nothing when it is closed without one. */
    fun showForResult(manager: FragmentManager, tag: String?): Observable<Int> {
        show(manager, tag)
        return result.take(1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        result.onComplete()
    }
}

package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Fragment that finds the views of its layout by id; subclasses may cache them.
 * Its view is [inflateRoot], by default the layout [layoutId]; [onBindingReset] follows the
 * destruction of the view.
 */
abstract class AdInfo2 : Fragment() {

    open val layoutId: Int
        get() = 0

    open fun inflateRoot(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(layoutId, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateRoot(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        onBindingReset()
    }

    open fun onBindingReset() {}

    /** The owner that timers of this fragment live with: its view. */
    fun timerHost(): LifecycleOwner = viewLifecycleOwner

    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}
}

package app.base.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment that finds the views of its layout by id; subclasses may cache them.
 */
abstract class AdInfo2 : Fragment() {

    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}
}

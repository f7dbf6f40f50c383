/*
 * Binds R.layout.j9k through PrimaryLayoutBinding with no view setup of its own, and supplies a
 * CalendarViewModel as its view model.
 */
package app.calendar.fragment

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingFragment
import app.lifecycle.viewmodel.BaseViewModel
import app.binding4.CalendarViewModel
import app.main.binding.layout.PrimaryLayoutBinding
import com.lql.wlqx.R

class CalendarFragment : BaseBindingFragment<PrimaryLayoutBinding, BaseViewModel>(R.layout.j9k) {
    override  fun initViews() {

    }

    /**
     * NewInstanceFactory needs a no-argument CalendarViewModel constructor; the instance is kept
     * in this fragment's store.
     */
    override  fun createViewModel(): BaseViewModel {
        return ViewModelProvider(
            this@CalendarFragment,
            ViewModelProvider.NewInstanceFactory()
        ).get(CalendarViewModel::class.java)
    }

}

package app.calendar.fragment

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingFragment
import app.base.ui.viewmodel.BaseViewModel
import app.calendar.ui.viewmodel.CalendarViewModel
import com.lql.wlqx.R

class CalendarFragment : BaseBindingFragment(R.layout.j9k) {
    override  fun initViews() {

    }

    override  fun createViewModel(): BaseViewModel {
        return ViewModelProvider(
            this@CalendarFragment,
            ViewModelProvider.NewInstanceFactory()
        ).get(CalendarViewModel::class.java)
    }

}

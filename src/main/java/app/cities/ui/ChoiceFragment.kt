package app.cities.ui

import app.ui.base.BaseSheetFragment
import app.ui.actions.ViewHelper
import app.main.cities.databinding.ChoiceFragmentBinding
import com.lql.wlqx.R

class ChoiceFragment : BaseSheetFragment<ChoiceFragmentBinding>(R.layout.zt2) {

    override fun setupClickListeners() {
        ViewHelper.setClickAction(binding.firstOption) { selectOption(0) }
        ViewHelper.setClickAction(binding.secondOption) { selectOption(1) }
    }
}

/*
 * Shows a sheet whose two option views call selectOption with their index: the first gives 0, the
 * second gives 1.
 */
package app.cities.ui

import app.ui.base.BaseSheetFragment
import app.ui.actions.setClickAction
import app.cities.databinding.ChoiceFragmentBinding
import com.lql.wlqx.R

class ChoiceFragment : BaseSheetFragment<ChoiceFragmentBinding>(R.layout.zt2) {

    override fun setupClickListeners() {
        setClickAction(binding.firstOption) { selectOption(0) }
        setClickAction(binding.secondOption) { selectOption(1) }
    }
}

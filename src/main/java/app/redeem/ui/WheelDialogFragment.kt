/*
 * A bottom sheet with a wheel picker listing the types from DsrRecordViewModel. Scrolling the
 * wheel writes the chosen name into the record through updateRecord, and the two action texts call
 * selectOption with 1 and 0. The view model comes from activityViewModels, so it is shared across
 * the host activity.
 */
package app.redeem.ui

import android.graphics.Color
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.ui.base.BaseSheetFragment
import app.ui.actions.setClickAction
import app.ui.binding3.PickerFragmentBinding
import app.widget.wheel.adapter.ArrayWheelAdapter
import com.lql.wlqx.R

class WheelDialogFragment : BaseSheetFragment<PickerFragmentBinding>(R.layout.kdn) {

    private val viewModel: DsrRecordViewModel by activityViewModels()

    override fun setupWheel() {
        binding.wheelView.apply {
            // The same list backs both the adapter and the selection listener. This keeps each
            // reported index pointing at the name shown.
            val data = viewModel.getTypes()
            adapter = ArrayWheelAdapter(data)
            setTextSize(20F)
            setDividerColor(Color.TRANSPARENT)
            setLineSpacingMultiplier(2F)
            setOnItemSelectedListener { onItemSelected(data, this@WheelDialogFragment, it) }
            setItemsVisibleCount(3)
            // The wheel opens on the second type. With fewer than two types, index 1 does not
            // exist.
            currentItem = 1
        }
    }

    override fun setupClickListeners() {
        setClickAction(binding.firstActionText) {
            selectOption(1)
        }
        setClickAction(binding.secondActionText) {
            selectOption(0)
        }
    }

    override fun setWindowDim(window: Window) {
        window.setDimAmount(0.3f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onItemSelected(data: ArrayList<String>, fragment: WheelDialogFragment, index: Int) {
        // An index outside the list throws here before updateRecord is reached.
        val name = data[index]
        fragment.viewModel.updateRecord(type = name)
    }

}

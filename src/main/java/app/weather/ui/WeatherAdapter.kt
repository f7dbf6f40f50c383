/*
 * Binds each weather entry to a list row. It works out how many calendar days the entry's date
 * lies from today and uses that to choose a day label. It then shows the date, the offset, the
 * rate and the rain figures. The selected index is set through setSelectedPosition and read by
 * convert, which uses it to give one row a highlighted style.
 */
package app.weather.ui

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sdk.core.util.DebugFlags
import app.drawable.DrawableLoader
import app.geo.direction.DirectionHelper
import app.util.text.codec.core.TextDecoder
import app.weather.model.WeatherDetail
import app.weather.ui.databinding.WeatherItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lql.wlqx.R
import com.text.codec.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeatherAdapter : BaseQuickAdapter<WeatherDetail, BaseDataBindingHolder<WeatherItemBinding>>(R.layout.rbh) {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * selection is made.
     */
    private var selectedPosition = 0

    /**
     * Stores the index and rebinds only that row, so convert applies the highlighted style there.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseDataBindingHolder<WeatherItemBinding>, item: WeatherDetail) {
        val binding = holder.dataBinding
        binding?.let {
            val helper = DirectionHelper
            val calendar = Calendar.getInstance()
            calendar.time = item.date

            val now = Calendar.getInstance()
            val today = now.get(Calendar.DAY_OF_YEAR)
            val target = calendar.get(Calendar.DAY_OF_YEAR)
            // Day-of-year subtraction is only correct on its own when both dates are in the same
            // year.
            var diffDay = target - today
            // Correct the difference when the two dates fall in adjacent years
            when (calendar.get(Calendar.YEAR) - now.get(Calendar.YEAR)) {
                // Example: today is Dec 31 (day 365 of a 365-day year) and the target is Jan 1 of
                // the next year (day 1), so 1 - 365 = -364 and adding 365 gives 1. The -1 branch
                // mirrors this using the target year's length.
                1 -> diffDay += now.getActualMaximum(Calendar.DAY_OF_YEAR)
                -1 -> diffDay -= calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            }

            // Dates from -1 to 2 days away get a fixed label. Any other date gets a label keyed by
            // Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
            val weekName = when (diffDay) {
                0 -> StringDecoder.decode(byteArrayOf(), 182)
                1 -> TextDecoder.decode(byteArrayOf(), 203)
                2 -> TextDecoder.decode(byteArrayOf(), 64)
                -1 -> StringDecoder.decode(byteArrayOf(), 235)
                else -> when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    1 -> TextDecoder.decode(byteArrayOf(), 151)
                    2 -> TextDecoder.decode(byteArrayOf(), 243)
                    3 -> TextDecoder.decode(byteArrayOf(), 66)
                    4 -> StringDecoder.decode(byteArrayOf(), 103)
                    5 -> StringDecoder.decode(byteArrayOf(), 163)
                    6 -> TextDecoder.decode(byteArrayOf(), 219)
                    7 -> StringDecoder.decode(byteArrayOf(), 163)
                    else -> StringDecoder.decode(byteArrayOf(), 174)
                }
            }

            // The label and the formatted date are joined by a newline, so the text shows on two
            // lines.
            binding.dateText.text = "$weekName\n${SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 212), Locale.getDefault()).format(Date(item.date.time))}"
            binding.countText.text = item.offset.toString()
            binding.indexText.text = item.rate.toString()

            binding.rainRatioText.text = "${item.rainRatio}%"
            binding.rainValueText.text = "${item.rainValue}${TextDecoder.decode(byteArrayOf(), 239)}"
            // Both branches set the card background, the rain badge and the text colour, so a
            // recycled row never keeps the other row's styling.
            if (selectedPosition == holder.adapterPosition) {
                binding.cardView.background = DrawableLoader.loadDrawable(R.drawable.bjq, 51)
                binding.rainValueText.background= ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.t_f, null)
                binding.rainValueText.setTextColor(Color.WHITE)
            } else {
                binding.cardView.background = null
                binding.rainValueText.background= ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.epl, null)
                binding.rainValueText.setTextColor(Color.parseColor(TextDecoder.decode(byteArrayOf(), 133)))
            }
        }
    }
}

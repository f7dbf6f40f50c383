/*
 * Shows an hourly forecast as a horizontal list built from the ForecastSummary values that the
 * shared SpeechController publishes through progressLive. initViews attaches the layout manager
 * and the adapter. setupListeners observes progressLive, and each emission rebuilds the whole
 * list, selects the entry matching the current time and scrolls to it. onFirstResume starts the
 * controller's speech work with the view's lifecycle owner.
 */
package app.forecast.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingFragment
import ui.binding.list.DualListAdapter
import app.ui.layout.PageLayoutBinding
import app.util.text.codec.impl.StringDecoder
import app.weather.forecast.model.ForecastSummary
import app.weather.model.ForecastKey
import app.location.DateParser
import app.speech.SpeechController
import app.geo.direction.DirectionHelper
import com.lql.wlqx.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.roundToInt

class ForecastFragment :
    BaseBindingFragment<PageLayoutBinding, SpeechController>(R.layout.nrg) {
    /**
     * Created on first use, so initViews and updateList share one adapter.
     */
    private val adapter: DualListAdapter by lazy { DualListAdapter() }
    /** 创建指定的 ViewModel */
    override fun createViewModel(): SpeechController {
        // Scoped to the activity, so fragments in the same activity get the same SpeechController.
        return ViewModelProvider(requireActivity())[SpeechController::class.java]
    }

    companion object {
        /**
         * Builds one ForecastKey per skycon entry and reads the other hourly lists at the same
         * index, so each of them must be at least as long as skycon or the loop throws.
         */
        private fun ForecastFragment.updateList(forecast: ForecastSummary?) {
            // A null summary or hourly block leaves the shown list unchanged.
            if (forecast == null || forecast.hourly == null) {
                return
            }
            val hourlys = forecast.hourly;
            val items: MutableList<ForecastKey> = ArrayList()
            // After the check above, any missing sub-list still throws through the non-null
            // assertions.
            val weatherList = hourlys!!.skycon!!
            val tempList = hourlys.temperature!!
            val windList = hourlys.wind!!
            val airQualityList = hourlys.airQuality!!.aqi
            val precipitationList = hourlys.precipitation!!
            for (i in weatherList.indices) {
                val weather = weatherList[i]
                val wind = windList[i]
                val temp = tempList[i]
                val precipitation = precipitationList[i]
                val date =
                    DateParser.parseDate(
                        weather.datetime,
                    )

                // The AQI value must be non-null; roundToInt turns 42.5 into 43.
                val quality =
                    airQualityList[i].value!!.chn.roundToInt()
                val item = ForecastKey(
                    date,
                    weather.value.orEmpty(),
                    temp.value.roundToInt(),
                )
                 wind.speed.roundToInt()
                item.count = precipitation.probability
                // Rounds to one decimal, half up, so 0.25 becomes 0.3.
                item.rate = BigDecimal(precipitation.value)
                    .setScale(1, RoundingMode.HALF_UP)
                    .toDouble()
                items.add(item)
            }
            adapter.setList(items)
            // The list is set before selecting and scrolling so the position refers to the new
            // items.
            val currentPosition = findCurrentIndex(items)
            adapter.setSelectedPosition( findCurrentIndex(items))
            binding.itemList.scrollToPosition(currentPosition)
        }
        /**
         * Returns 0 when the list is empty or no item matches.
         */
        private fun ForecastFragment.findCurrentIndex(items: List<ForecastKey>): Int {
            var currentPosition = 0
            for ((index, item) in items.withIndex()) {
                val dateFormat =
                    with(DirectionHelper) { Date().format(StringDecoder.decode(byteArrayOf(), 44)) }.toInt()
                val itemDate =
                    with(DirectionHelper) { item.date.formatToInt() }
                if (dateFormat == itemDate) {
                    currentPosition = index
                    break
                }
            }
            return currentPosition
        }
    }

    override fun initViews() {
        // Horizontal and not reversed, so the first hour is at the left.
        binding.itemList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.itemList.adapter = adapter
    }

    override fun onFirstResume() {
        // Tied to the view's lifecycle rather than the fragment's.
        viewModel.startSpeech(viewLifecycleOwner)
    }
    override fun setupListeners() {
        viewModel.progressLive.observe(viewLifecycleOwner) { updateList(it) }
    }

    override fun setupObservers() {
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}

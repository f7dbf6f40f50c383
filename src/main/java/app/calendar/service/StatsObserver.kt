/*
 * Copies the latest air-quality readings into the fragment's six grid items and passes the list to
 * the adapter again. A null result, or one without realtime data, leaves the grid as it was.
 */
package app.calendar.service

import androidx.lifecycle.Observer
import app.weather.model3.WeatherResult
import kotlin.math.roundToInt

class StatsObserver(private val fragment: StatsFragment) : Observer<WeatherResult?> {

    override fun onChanged(value: WeatherResult?) {
        value?.let {
            it.realtime?.let { realtime ->
                realtime.airQuality.apply {
                    // roundToInt rounds to the nearest integer, with halves going up, so a reading
                    // of 12.5 shows as 13 and 12.4 shows as 12.
                    val currentPm25 = pm25.roundToInt()
                    val currentPm10 = pm10.roundToInt()
                    val currentSo2 = so2.roundToInt()
                    val currentNo2 = no2.roundToInt()
                    val currentCo = co.roundToInt()
                    val currentO3 = o3.roundToInt()
                    // The first six grid cells hold the rounded readings in this order.
                    fragment.items[0].value = currentPm25.toString()
                    fragment.items[1].value = currentPm10.toString()
                    fragment.items[2].value = currentSo2.toString()
                    fragment.items[3].value = currentNo2.toString()
                    fragment.items[4].value = currentCo.toString()
                    fragment.items[5].value = currentO3.toString()
                    // All six values are updated in place first, then the same list is handed to
                    // the adapter.
                    fragment.adapter.setList(fragment.items)
                }
            }
        }
    }

}

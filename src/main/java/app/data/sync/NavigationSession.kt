package app.data.sync

import androidx.lifecycle.MutableLiveData
import app.airquality.model.ForecastBlock
import app.weather.model3.WeatherResult

// The weather of the current city as last fetched: the current state and the multi-day summary
object NavigationSession {
    val stateData = MutableLiveData<WeatherResult?>()
    val summaryData = MutableLiveData<ForecastBlock?>()
}

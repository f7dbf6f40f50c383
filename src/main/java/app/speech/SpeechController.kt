package app.speech

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.airquality.model.ForecastBlock
import app.data.sync.AboutFragment
import app.data.sync.NavigationSession
import app.data.sync.SessionStore
import app.data.sync.SpeechPlayer
import app.data.sync.StatusFetcher
import app.lifecycle.viewmodel.BaseViewModel
import app.network.upload.ApiRequests
import app.warp.request.model.ChartRequest
import app.weather.forecast.model.ForecastSummary
import app.weather.model.minutely.Forecast
import app.weather.model2.ServiceStatus
import app.weather.model3.WeatherResult
import kotlinx.coroutines.launch

/**
 * The weather of the current city, shared by the home page's cards: the current state, the
 * multi-day and hourly forecasts, and the voice broadcast of the minutely forecast.
 */
class SpeechController : BaseViewModel() {
    val sessionLive: LiveData<WeatherResult?> = NavigationSession.stateData
    val errorLive: LiveData<ForecastBlock?> = NavigationSession.summaryData
    val stateLive: LiveData<ServiceStatus> = SessionStore.liveData
    val progressLive = MutableLiveData<ForecastSummary?>()
    private var loaded: ServiceStatus? = null
    private var player: SpeechPlayer? = null

    // Loads the weather of the stored city once, and again whenever the owner sees the city change
    fun startSpeech(owner: LifecycleOwner) {
        SessionStore.liveData.observe(owner) { load(it) }
        (SessionStore.current ?: SessionStore.loadSession())?.let { load(it) }
    }

    private fun load(location: ServiceStatus) {
        if (location == loaded) return
        loaded = location
        viewModelScope.launch { StatusFetcher(location).load() }
        viewModelScope.launch { AboutFragment(location).load() }
        viewModelScope.launch {
            val body = ApiRequests.buildRequestBody(request(location, 24), "hourly")
            ApiRequests.sendRequest { ApiRequests.serviceLazy.value.getHourlyForecast(body) }.collect { progressLive.postValue(it?.result as ForecastSummary?) }
        }
        viewModelScope.launch {
            val body = ApiRequests.buildRequestBody(request(location, 1), "minutely")
            ApiRequests.sendRequest { ApiRequests.serviceLazy.value.getMinutelyForecast(body) }.collect { response ->
                (response?.result as Forecast?)?.let { (player ?: SpeechPlayer(application).also { p -> player = p }).speak(it.forecast_keypoint) }
            }
        }
    }

    private fun request(location: ServiceStatus, steps: Int) =
        ChartRequest(location.primaryValue, location.secondaryValue, steps, false, System.currentTimeMillis() / 1000)


    override fun onCleared() {
        player?.release()
    }
}

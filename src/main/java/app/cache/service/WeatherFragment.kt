/*
 * Shows a weather screen whose data comes from a SpeechController shared at activity scope, so
 * other fragments of the same activity get the same instance. During setup it writes today's date,
 * weekday and a lunar string into the date view. It then subscribes to three LiveData streams that
 * fill in the current condition text and icon, the title, and the day's temperature and
 * precipitation. initViews starts speech with the view lifecycle owner, and tapping the title
 * passes that view's context to a Starter taken from AppFactory.
 */
package app.cache.service

import androidx.lifecycle.ViewModelProvider
import app.airquality.model.ForecastBlock
import app.databinding.state.AppLog2
import app.core.AppFactory
import app.speech.SpeechController
import app.start.contract.Starter
import app.cache.service.binding.WeatherBinding
import app.ui.actions.setClickAction
import app.ui.base.BaseBindingFragment
import app.text.lookup.StringLookup
import app.weather.model2.ServiceStatus
import app.weather.model3.WeatherResult
import app.security.strings.codec.impl.StringCipher
import com.text.codec.util.StringDecoder
import com.lql.wlqx.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class WeatherFragment : BaseBindingFragment<WeatherBinding, SpeechController>(R.layout.uqz) {

    /**
     * Resolved lazily, so the factory is asked only on the first title tap; a null result makes
     * the tap do nothing.
     */
    private val viewModel3: Starter? by lazy {
     AppFactory.forClass(Starter::class.java).get()
    }

    override fun initViews() {
        viewModel.startSpeech(viewLifecycleOwner)
    }

    override fun setupObservers() {
        setClickAction(binding.titleText
        ) { view ->
            viewModel3?.start(view.context)
        }
    }
    override fun setupListeners() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        // Calendar months are zero-based, so adding one gives 1 to 12, for example January 0
        // becomes 1, before the values are logged and handed to the lunar formatter.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // 星期
        val weekName = listOf("", "", "", "", "", "", "")
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the seven-entry list
        // from 0 to 6, for example Wednesday 4 gives index 3; coerceAtLeast keeps the index from
        // going negative.
        val weekDay = weekName[(Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }.get(Calendar.DAY_OF_WEEK) - 1).coerceAtLeast(0)]
        val formatter = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 0), Locale.getDefault())
        val dateString = formatter.format(Date(System.currentTimeMillis()))
        AppLog2.debug( "${StringDecoder.decode(byteArrayOf(), 179)}$year $month $day")
        val lunar = ActivityLauncher().format(year, month, day)
        binding. dateText .text =     "$dateString $weekDay $lunar"
        // Each observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and reattaches with the next view.
        viewModel.sessionLive.observe(viewLifecycleOwner) { updateCurrentWeather(it) }
        viewModel.stateLive.observe(viewLifecycleOwner) { bindTitle(it) }
        viewModel.errorLive.observe(viewLifecycleOwner) { updateTemperatureRange(it) }
    }
    override fun createViewModel(): SpeechController {
        return ViewModelProvider(requireActivity()).get(SpeechController::class.java)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    // 更新当前天气显示
    private fun updateCurrentWeather( response: WeatherResult?) {
        val realtime = response?.realtime
        if (realtime != null){
            // The condition text is set before skycon is null-checked, so the lookup can receive a
            // null condition.
            binding.skyconText.text= StringLookup.DEFAULT.lookup(realtime.skycon)
            val skycon = realtime.skycon
            if (skycon != null) {
                // Each condition string picks one drawable; two keys share e83, and any unmatched
                // condition falls back to g40, which two listed keys also use.
                binding.skyconIcon.setImageResource( when (skycon) {
                    StringDecoder.decode(byteArrayOf(), 97) -> R.drawable.k8g
                    StringDecoder.decode(byteArrayOf(), 105) -> R.drawable.nnp
                    StringCipher.decode(byteArrayOf(), 29) -> R.drawable.jqz
                    StringDecoder.decode(byteArrayOf(), 37) -> R.drawable.l9c
                    StringCipher.decode(byteArrayOf(), 125) -> R.drawable.pvv
                    StringDecoder.decode(byteArrayOf(), 60) -> R.drawable.vz9
                    StringCipher.decode(byteArrayOf(), 179) -> R.drawable.lvi
                    StringCipher.decode(byteArrayOf(), 149) -> R.drawable.e83
                    StringDecoder.decode(byteArrayOf(), 187) -> R.drawable.e83
                    StringCipher.decode(byteArrayOf(), 201) -> R.drawable.s7w
                    StringDecoder.decode(byteArrayOf(), 27) -> R.drawable.jhp
                    StringDecoder.decode(byteArrayOf(), 61) -> R.drawable.ip9
                    StringDecoder.decode(byteArrayOf(), 157) -> R.drawable.g40
                    StringCipher.decode(byteArrayOf(), 65) -> R.drawable.mum
                    StringDecoder.decode(byteArrayOf(), 245) -> R.drawable.r3o
                    StringDecoder.decode(byteArrayOf(), 246) -> R.drawable.g40
                    StringDecoder.decode(byteArrayOf(), 147) -> R.drawable.mhl
                    StringDecoder.decode(byteArrayOf(), 216) -> R.drawable.c4
                    StringDecoder.decode(byteArrayOf(), 232) -> R.drawable.ka4
                    StringCipher.decode(byteArrayOf(), 70) -> R.drawable.guy
                    else -> R.drawable.g40})
                AppLog2.log(StringCipher.decode(byteArrayOf(), 171) + skycon)
            }
        }
    }

    private fun updateTemperatureRange( response: ForecastBlock?) {
        // Returns without touching the views when the response, its weather data or the
        // temperature list is missing or empty; only the first day is shown, for example a minimum
        // of 12.4 and a maximum of 19.6 give "12~20".
        val daily = response?.weatherData ?: return
        if (daily.temperatureList.isEmpty()) return
        val dailyTemp =  (daily.temperatureList ).get(0)
        val lowF: Int = dailyTemp.minValue.roundToInt()
        val highF: Int = dailyTemp.maxValue.roundToInt()
        // 更新显示
        binding.temperatureRange.text = "${lowF}~${highF}"
        val probability = daily.precipitationList.get(0)
        // roundToInt rounds halves upward, so an average of 37.5 is shown as 38 followed by a
        // percent sign.
        val average: Int = (probability).average.roundToInt()
        // 更新显示
        binding.precipitationText.text = "${StringDecoder.decode(byteArrayOf(), 40)}$average%"
    }

    private fun bindTitle( it: ServiceStatus) {
        // The status text is shown as given, with no formatting.
        binding.titleText.text = it.status
    }
}

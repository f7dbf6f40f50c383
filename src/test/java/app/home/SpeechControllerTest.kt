package app.home

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.fragment.app.FragmentActivity
import app.data.sync.SessionStore
import app.speech.SpeechController
import app.weather.model2.ServiceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class SpeechControllerTest {

    @Test
    fun storedCityIsLoadedAndItsMinutelyForecastIsSpoken() {
        TestWeatherApi.pointAppAtServer()
        SessionStore.saveSession(ServiceStatus("Chengdu", "", "", "", 104.07, 30.67))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = SpeechController()

        controller.startSpeech(activity)
        var tries = 0
        while ((controller.progressLive.value == null || ShadowTextToSpeech.getLastTextToSpeechInstance() == null) && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // the speech engine becomes ready
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)

        val hourly = controller.progressLive.value?.hourly
        assertNotNull(hourly)
        assertTrue(hourly!!.temperature!!.isNotEmpty())
        assertEquals("Chengdu", controller.stateLive.value?.status)
        assertTrue(shadowOf(tts).lastSpokenText.isNotEmpty())
    }
}

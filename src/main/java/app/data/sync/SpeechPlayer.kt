package app.data.sync

import android.content.Context
import android.speech.tts.TextToSpeech

// Reads text aloud with the system's text-to-speech engine; text given before the engine is ready waits for it
class SpeechPlayer(context: Context) : TextToSpeech.OnInitListener {
    private val engine = TextToSpeech(context.applicationContext, this)
    private var ready = false
    private var pending: String? = null

    init {
        engine.setOnUtteranceProgressListener(SpeechProgressListener(this))
    }

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        pending?.let { speak(it) }
    }

    fun speak(text: String) {
        if (!ready) {
            pending = text
            return
        }
        pending = null
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    fun release() {
        engine.shutdown()
    }
}

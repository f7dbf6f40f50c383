/*
 * Shows air quality as progress. initViews starts speech through an activity-scoped
 * SpeechController, and setupListeners observes its sessionLive results. For each result,
 * updateProgress writes a styled title naming the sector for the rounded AQI. After 500 ms it
 * moves a Lottie animation to a frame proportional to that AQI, capped at maxCount.
 */
package app.ui.binding.main

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import app.databinding.state.AppLog2
import app.base.text.SpanBuilder
import app.ui.base.BaseBindingFragment
import app.geo.direction.DirectionHelper
import app.speech.SpeechController
import app.weather.model3.WeatherResult
import app.ui.binding.main.lottie.AbstractLottieBinding
import app.util.security.codec.strings.StringDecoder
import app.util.text.helper.MiscHelper
import com.guard.strings.runtime.TextDecoder
import com.lql.wlqx.R
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ProgressFragment : BaseBindingFragment<AbstractLottieBinding, SpeechController>(R.layout.r91) {


    override fun initViews() {

        viewModel.startSpeech(this)


    }

    override fun setupListeners() {

        // Captured once, so every observer call updates this same binding.
        val currentBinding = binding
        viewModel.sessionLive.observe(viewLifecycleOwner) {
            updateProgress(currentBinding, this@ProgressFragment, it)

        }

    }


    override fun createViewModel(): SpeechController {
        // Scoped to the activity, so fragments of one activity share a controller.
        return ViewModelProvider(requireActivity()).get(SpeechController::class.java)

    }


    /**
     * Always restarts from frame 0 and eases over 500 ms.
     */
    private fun animateTo(targetFrame: Int) {
        ValueAnimator.ofInt(0, targetFrame).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val frame = it.animatedValue as Int
                binding.animationView.frame = frame
            }
        }.start()
    }


    companion object {
        /**
         * An AQI at or above this value maps to the last frame.
         */
        const val maxCount = 300
        fun updateProgress(
            binding: AbstractLottieBinding,
            fragment: ProgressFragment,
            result: WeatherResult?
        ) {

            // A null result or realtime ends the call with no UI change.
            val realtime = result?.realtime ?: return
            // Held in an IntRef so the delayed callback can clamp it in place; for example, 87.6
            // rounds to 88.
            val intCount = Ref.IntRef().apply { element = realtime.airQuality.aqi.chnValue.roundToInt() }
            val current = intCount.element
            val v = DirectionHelper
            val sectorName = v.sectorNameFor(current)
            val title = MiscHelper.appendDecoded(byteArrayOf(), 50, StringBuilder(), sectorName)
            val spanBuilder = SpanBuilder()
            spanBuilder.text(title)
            // The size, bold and color spans all target the sector name inside the title.
            spanBuilder.size(36, sectorName)
            spanBuilder.applySpans({ StyleSpan(Typeface.BOLD) }, *arrayOf(sectorName))
            spanBuilder.color(Color.parseColor(TextDecoder.decode(byteArrayOf(), 49)), sectorName)
            binding.titleText.text = spanBuilder.spannable

            //让动画先出来
            binding.animationView.postDelayed({
                // Read after the delay. With 150 frames, an AQI of 88 gives 0.5 frames per count
                // and target 44; an AQI of 450 clamps to 300 and gives 150.
                val totalFrames = binding.animationView.maxFrame
                val limit = ProgressFragment.maxCount
                if (intCount.element > limit) {
                    intCount.element = limit
                }
                val framesPerCount = totalFrames / ProgressFragment.maxCount
                var targetFrame = (framesPerCount * intCount.element).roundToInt()
                // Stops rounding from pushing the target past the last frame.
                if (targetFrame >= totalFrames) {
                    targetFrame = totalFrames.roundToInt()
                }
                AppLog2.log(StringDecoder.decode(byteArrayOf(), 141) + totalFrames + TextDecoder.decode(byteArrayOf(), 253) + targetFrame)

                fragment.animateTo(targetFrame)

            }, 500)


        }
    }
}

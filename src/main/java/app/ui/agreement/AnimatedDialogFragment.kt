/*
 * Shows a non-cancelable agreement dialog backed by a PrivacyAgreementViewModel shared with the
 * host activity. createBinding inflates the layout and wires both buttons, and onActivityCreated
 * attaches the view model, refreshes its texts and makes the summary and footer links clickable.
 * Cancel logs an event, sets result code -2 and dismisses at once. Play starts the animation and
 * waits 500 ms, then logs an event, sets result code -1, records the current time, starts the
 * router and dismisses.
 */
package app.ui.agreement

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.ui.ScreenMetrics
import app.binding.timer.AnalyticsBridge
import app.binding.timer.WorkTimer
import app.config.builder.RouterFacade
import app.databinding3.DialogBinding
import app.dialog.observe.BaseBindingDialogFragment
import app.prefs.store.PrefsStore
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.codec.strings.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 协议确认对话框
 * 点击同意时先播放动画再关闭,点击取消时直接关闭
 */
class AnimatedDialogFragment : BaseBindingDialogFragment() {

	/**
	 * Scoped to the host activity, so other fragments of that activity get the same instance; it
	 * is created on first access.
	 */
	private val viewModel: PrivacyAgreementViewModel by lazy {
		ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PrivacyAgreementViewModel::class.java)
	}

	private lateinit var binding: DialogBinding

	override fun getWindowWidth(): Int {
		// A 1080 px wide screen gives 1080 × 0.86 = 928.8, which rounds to 929 px.
		return (ScreenMetrics.getScreenWidth() * DIALOG_HEIGHT_RATIO).roundToInt()
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
		binding = DialogBinding.inflate(inflater, container, false)
		binding.playButton.setOnClickListener { playAnimationThenDismiss() }
		binding.cancelButton.setOnClickListener {
			AnalyticsBridge.logEvent(
				TextDecoder.decode(
					byteArrayOf(),
					100
				), mapOf(
					StringDecoder.decode(
						byteArrayOf(),
						42
					) to StringDecoder.decode(byteArrayOf(), 208)
				)
			)
			setResultCode(-2)
			dismissAllowingStateLoss()
		}
		return binding
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		binding.viewModel = viewModel
		viewModel.refreshTexts()
		// LinkMovementMethod lets clickable spans in these texts respond to taps.
		binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
		binding.footerText.movementMethod = LinkMovementMethod.getInstance()
		MiscHelper.reportDecodedEvent(
			byteArrayOf(),
			151,
			TextDecoder.decode(
				byteArrayOf(),
				228
			),
			StringDecoder.decode(byteArrayOf(), 240)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Back presses and outside touches do not dismiss the dialog, so only the two buttons
		// close it.
		isCancelable = false
	}

	private fun playAnimationThenDismiss() {
		// Runs on the main thread because it touches views, and delay suspends without blocking
		// that thread.
		dialogScope().launch(Dispatchers.Main) {
			binding.animationView.playAnimation()
			delay(AGREED_ANIMATION_DELAY)
			dismissWithTracking()
		}
	}

	private fun dismissWithTracking() {
		AnalyticsBridge.logEvent(
			TextDecoder.decode(
				byteArrayOf(),
				212
			), mapOf(
				TextDecoder.decode(
					byteArrayOf(),
					20
				) to TextDecoder.decode(byteArrayOf(), 132)
			)
		)
		setResultCode(-1)
		val currentTime = System.currentTimeMillis()
		// One timestamp goes to both preferences and the work timer, so both record the same
		// agreement time.
		PrefsStore.instance.putLongThird(currentTime)
		WorkTimer.setTime(currentTime)
		RouterFacade.start()
		dismissAllowingStateLoss()
	}

	companion object {
		const val DIALOG_HEIGHT_RATIO = 0.86f
		const val AGREED_ANIMATION_DELAY = 500L

		@JvmStatic
		fun newInstance(): AnimatedDialogFragment {
			val args = Bundle()
			val dialog = AnimatedDialogFragment()
			dialog.arguments = args
			return dialog
		}
	}
}

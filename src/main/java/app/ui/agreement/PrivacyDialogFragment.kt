/*
 * Shows a non-cancelable agreement dialog bound to an activity-scoped view model. Accepting
 * requires the checkbox to be ticked. On accept it logs an event, records the current time in
 * preferences and WorkTimer, starts RouterFacade and dismisses with RESULT_OK. Cancel logs an
 * event and dismisses with result code -2. The binding is set in createBinding, and
 * onActivityCreated and the click handlers read it afterwards.
 */
package app.ui.agreement

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.ui.AppHolder
import app.base.ui.ScreenMetrics
import app.binding.timer.AnalyticsBridge
import app.binding.timer.WorkTimer
import app.config.builder.RouterFacade
import app.dialog.observe.BaseBindingDialogFragment
import app.prefs.store.PrefsStore
import app.ui.databinding.SecondPageGuideDialogBinding
import app.util.codec.text.decode.TextDecoder
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder
import com.lql.wlqx.R
import kotlin.math.roundToInt

class UserAgreementDialogFragment : BaseBindingDialogFragment() {

    private lateinit var binding: SecondPageGuideDialogBinding
    /**
     * Scoped to the host activity, so any fragment of that activity requesting this type gets the
     * same instance, which outlives the dialog.
     */
    private val viewModel: PrivacyAgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            PrivacyAgreementViewModel::class.java
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        // The lateinit field must be assigned here before onActivityCreated or either button
        // handler touches it.
        binding = SecondPageGuideDialogBinding.inflate(inflater, parent, false)
        binding.submitButton.setOnClickListener { onSubmitClick() }
        binding.cancelButton.setOnClickListener { onCancelClick() }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.refreshTexts()
        // Link movement makes clickable spans in the summary and footer text respond to taps.
        binding.summaryView.movementMethod = LinkMovementMethod.getInstance()
        binding.footerView.movementMethod = LinkMovementMethod.getInstance()
        val firstText = StringDecoder.decode(byteArrayOf(), 24)
        val secondText = StringDecoder.decode(byteArrayOf(), 109)
        MiscHelper.applyEncoded(byteArrayOf(), 35, secondText, firstText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss the dialog, which leaves the buttons to
        // close it.
        setCancelable(false)
    }

    override fun getWindowWidth(): Int {
        // For example, a 1080 px wide screen gives 1080 * 0.86 = 928.8, which rounds to 929 px.
        return (ScreenMetrics.getScreenWidth() * 0.86f).roundToInt()
    }

    private fun onSubmitClick() {
        if (binding.agreeCheckBox.isChecked) {
            submitAndDismiss()
        } else {
            Toast.makeText(
                requireContext(),
                AppHolder.getAppText(R.string.z5q),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onCancelClick() {
        AnalyticsBridge.logEvent(
            TextDecoder.decode(byteArrayOf(), 210),
            mapOf(TextDecoder.decode(byteArrayOf(), 125) to StringDecoder.decode(byteArrayOf(), 131))
        )
        // This differs from RESULT_OK (-1), so whoever reads the result can tell cancel from
        // accept.
        resultCode = -2
        dismissAllowingStateLoss()
    }

    private fun submitAndDismiss() {
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 9),
            mapOf(TextDecoder.decode(byteArrayOf(), 71) to TextDecoder.decode(byteArrayOf(), 101))
        )
        resultCode = Activity.RESULT_OK
        // One timestamp goes to both the preference store and WorkTimer, so the two values match.
        val now = System.currentTimeMillis()
        PrefsStore.instance.putLongThird(now)
        WorkTimer.setTime(now)
        // Routing starts before dismissal, while the fragment is still attached.
        RouterFacade.start()
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserAgreementDialogFragment {
            // The argument bundle is empty because the dialog takes no parameters.
            val bundle = Bundle()
            val fragment = UserAgreementDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

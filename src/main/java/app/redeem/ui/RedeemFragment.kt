/*
 * Screen for entering and saving a record. On open it focuses the input field, shows the keyboard
 * after a delay, starts the shared view model's record and builds a styled title. Tapping the
 * status text hides the keyboard and opens a date picker whose result goes to updateRecord. The
 * action text saves non-empty input through insertRecord and closes the activity on success. Every
 * change on recordLiveData is drawn into the status and subtitle texts.
 */
package app.redeem.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.state.AppLog2
import app.ui.actions.ShowKeyboardRunnable
import app.ui.actions.setClickAction
import app.ui.actions.showToast
import app.ui.base.BaseBindingFragment
import app.base.text.SpanBuilder
import app.ui.binding3.SettingsPanelBinding
import app.security.strings.codec.impl.EncodedStrings
import com.lql.wlqx.R
import com.protect.strings.codec.StringDecoder
import kotlinx.coroutines.launch

class RedeemFragment : BaseBindingFragment<SettingsPanelBinding, DsrRecordViewModel>(R.layout.b5v) {

    override fun initViews() {

        // Focus is requested at once, but the keyboard runnable is posted with a 300 ms delay
        // instead of running immediately.
        binding.inputField.run {
            requestFocus()
            postDelayed(
                ShowKeyboardRunnable(this),
                300L
            )
        }



        viewModel.initRecord()

        binding.toolbarView.setTitle(StringDecoder.decode(byteArrayOf(), 141))

        binding.titleText.run {
            // The title is made of three spans: plain text, text sized 16, and text in a color
            // from Color.parseColor, which throws IllegalArgumentException if the string cannot be
            // parsed.
            val builder = SpanBuilder()
            builder.append(StringDecoder.decode(byteArrayOf(), 148))
            builder.appendSized(16, EncodedStrings.decode(byteArrayOf(), 9))
            builder.appendColored(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), 67)),
                EncodedStrings.decode(byteArrayOf(), 144)
            )
            text = builder.content
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        setClickAction(binding.statusText) { view ->
            // 收起软键盘
            val inputField = binding.inputField
            // The keyboard is closed with the input field's window token and flags 0 before the
            // date picker opens.
            val imm =
                inputField.context.getSystemService(StringDecoder.decode(byteArrayOf(), 230)) as InputMethodManager
            imm.hideSoftInputFromWindow(
                inputField.windowToken,
                0
            )
            // The picked value is logged and then passed to updateRecord.
            DatePickerHelper().show(view.context) {
                AppLog2.log(EncodedStrings.decode(byteArrayOf(), 2) + it)
                viewModel.updateRecord(it)
            }
        }

        binding.subtitleText.run {
            setClickAction(this) {
                val dialog = WheelDialogFragment()
                // The dialog's result is subscribed with an empty handler; the CheckResult
                // suppression on this method covers this.
                dialog.showForResult(childFragmentManager, "").subscribe { }
            }

        }

        binding.actionText.run {
            setClickAction(this) { viewEvent ->
                val input = binding.inputField.text.toString()
                // Only a zero-length string is rejected here, so input made only of whitespace
                // still goes to insertRecord.
                if (input.isEmpty()) {
                    showToast(StringDecoder.decode(byteArrayOf(), 165))
                    return@setClickAction
                }
                // A row count above zero, such as 1, closes the activity; 0 or a negative value
                // shows a toast and keeps the screen open.
                lifecycleScope.launch {
                    val row = viewModel.insertRecord(input)
                    if (row > 0) {
                        requireActivity().finish()
                    } else {
                        showToast(EncodedStrings.decode(byteArrayOf(), 190))
                    }
                }
            }
        }

        binding.toolbarView.setOnBackClick { requireActivity().finish() }
    }

    override fun setupListeners() {
        viewModel.recordLiveData.observe(viewLifecycleOwner) { record: DsrRecord ->
            showRedeemInfo(record)
        }
    }

    override fun createViewModel(): DsrRecordViewModel {
        // The provider is scoped to the activity, so fragments of the same activity share this
        // view model instance.
        return ViewModelProvider(requireActivity())[DsrRecordViewModel::class.java]
    }

    override val statusBarLight: Boolean?
        get() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showRedeemInfo(record: DsrRecord) {
        // The status text is the formatted date, one space, then the weekday name, both taken from
        // the same millisecond value.
        val date = DateUtils.formatDate(record.date.time, StringDecoder.decode(byteArrayOf(), 242))
        val day = DateUtils.getWeekdayName(record.date.time)
        binding.statusText.text = "$date $day"
        binding.subtitleText.text = record.type
    }
}

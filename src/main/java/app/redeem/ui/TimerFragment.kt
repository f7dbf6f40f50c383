/*
 * Shows a record's date and how many days separate it from now, styled by whether that gap is zero
 * or negative. initViews asks the view model to load the selected record and sets up a white
 * toolbar whose back button closes the activity. setupListeners observes selectedLiveData and
 * passes each non-null record to bindCountdown, which picks backgrounds, title prefix and subtitle
 * suffix from the day difference. The view model comes from ViewModelProvider(this), so it is
 * scoped to this fragment alone.
 */
package app.redeem.ui

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.sdk.core.util.DebugFlags
import app.ui.base.BaseBindingFragment
import app.ui.binding3.ItemRowBinding
import app.redeem.ui.dao.DsrRecord
import app.security.text.codec.runtime.StringDecoder
import com.lql.wlqx.R
import com.strings.guard.core.StringGuard
import kotlin.math.abs

class TimerFragment : BaseBindingFragment<ItemRowBinding, DsrRecordViewModel>(R.layout.lmv) {

    /**
     * 初始化View
     *
     */
    override fun initViews() {
        // Starts the load whose result arrives later through selectedLiveData, observed in
        // setupListeners.
        viewModel.loadSelected()
        // TitleBar
        binding.toolbarView.apply {
            setTitle(StringGuard.decode(byteArrayOf(), 228))
            setBackIconColor(Color.WHITE)
            this.binding.title.setTextColor(Color.WHITE)
            setOnBackClick { requireActivity().finish() }
        }
    }

    /**
     * 设置监听
     *
     */
    override fun setupListeners() {

        viewModel.selectedLiveData.observe(viewLifecycleOwner) {
            // A null emission returns from the observer, so the views keep whatever the last
            // record bound.
            bindCountdown(this, it ?: return@observe)
        }
    }

    /**
     * 创建FragmentViewModel
     */
    override fun createViewModel(): DsrRecordViewModel {
        return ViewModelProvider(this)[DsrRecordViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 按记录时间与当前时间相差的天数显示到期状态
    private fun bindCountdown(fragment: TimerFragment, record: DsrRecord) {
        val dtf = DateUtils.formatDate(record.timestamp, StringDecoder.decode(byteArrayOf(), 178))
        val day = DateUtils.getWeekdayName(record.timestamp)
        // The whole countdown rests on this value: a result of zero or below counts as overdue for
        // both backgrounds and the title prefix.
        val duration = DateUtils.daysBetween(record.timestamp, System.currentTimeMillis())
        val overdue = duration <= 0
        fragment.binding.apply {
            divider.background = overdue.let {
                if (it) ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.tnw, null)
                else ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.ilp, null)
            }
            containerLayout.background = overdue.let {
                if (it) ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.xb, null)
                else ResourcesCompat.getDrawable(DebugFlags.application.resources, R.drawable.wgh, null)
            }
            titleText.text = "${
                overdue.let {
                    if (it) StringDecoder.decode(byteArrayOf(), 181) else StringDecoder.decode(byteArrayOf(), 15)
                }
            }$dtf $day"
            // There are three subtitle cases. For example, -3 takes the negative branch and 0
            // takes the same-day branch. Zero is still styled as overdue above.
            if (duration >= 0) {
                if (duration == 0L) {
                    subtitleText.text = "${record.name}${StringDecoder.decode(byteArrayOf(), 16)}"
                } else {
                    subtitleText.text = "${record.name}${StringDecoder.decode(byteArrayOf(), 0)}"
                }
            } else {
                subtitleText.text = "${record.name}${StringGuard.decode(byteArrayOf(), 60)}"
            }
            // Only the magnitude is shown, so -3 and 3 both display "3". The direction is told
            // only by the subtitle suffix.
            footerText.text = "${abs(duration)}"
        }
    }

}

/*
 * Shows one calendar day's forecast and hosts a child list fragment inside its container. Three
 * LiveData sources drive the views: the shared selected day fills the day fields, view model items
 * append the summary, and the selection state recolours the three filter icons. Clicking an icon
 * only reports a Kind to the view model, and the redraw arrives back through the state observer.
 * Every observer is bound to the view lifecycle.
 */
package app.binding4

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.layout.ContentViewBinding
import app.calendar.model.AlmanacDay
import app.calendar.state.SelectedDayHolder
import app.databinding.state.showFragmentById
import app.fragment.registry.FragmentRegistry
import app.ui.actions.setClickAction
import app.ui.base.BaseBindingFragment
import app.util.text.helper.MiscHelper
import com.lql.wlqx.R
import com.strings.codec.StringDecoder
import java.util.Calendar

class ForecastFragment : BaseBindingFragment<ContentViewBinding, CalendarViewModel>(R.layout.ulm) {

    /**
     * Lazy, so the colour is resolved on first use, when the fragment must already be attached
     * because requireContext throws otherwise.
     */
    private val selectedColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.mbj)
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the decoded text is not a colour it
     * recognises.
     */
    private val defaultColor by lazy {
        Color.parseColor(MiscHelper.decode(byteArrayOf(), 145))
    }

    /**
     * The list fragment is added with childFragmentManager, so it lives and dies with this
     * fragment; listeners are wired only after it is placed.
     */
    override fun initViews() {
        val listFragment =
            FragmentRegistry.createFragment(MiscHelper.decode(byteArrayOf(), 104))
        showFragmentById(childFragmentManager, R.id.s25, listFragment)
        setupListeners()
    }

    private fun bindSummary(
        fragment: ForecastFragment,
        list: AlmanacDay
    ) {
        // A null lunar date yields null here, which the next assignment turns into empty text.
        val lunarFestivalName = list.getLunarDate()?.replace(
            StringDecoder.decode(byteArrayOf(), 30),
            StringDecoder.decode(byteArrayOf(), 24)
        )

        fragment.binding.fourthText.text = lunarFestivalName ?: ""
        // Appends to whatever firstText already shows, after a space, instead of replacing it.
        fragment.binding.firstText.text =fragment.binding.firstText.text.toString() + " " + list.getAuspicious()
    }

    /**
     * All three icons are reset to the default tint first, so at most one stays highlighted; a
     * Kind other than the three listed leaves none highlighted but still shows its label.
     */
    private fun applyFilterSelection(fragment: ForecastFragment, state: Kind) {
        fragment.binding.firstImage.setColorFilter(fragment.defaultColor)
        fragment.binding.secondImage.setColorFilter(fragment.defaultColor)
        fragment.binding.thirdImage.setColorFilter(fragment.defaultColor)
        fragment.binding.eighthText.text = state.label

        if (state == Kind.SingleKind) {
            fragment.binding.firstImage.setColorFilter(fragment.selectedColor)
        } else if (state == Kind.DoubleKind) {
            fragment.binding.secondImage.setColorFilter(fragment.selectedColor)
        } else if (state == Kind.TripleKind) {
            fragment.binding.thirdImage.setColorFilter(fragment.selectedColor)
        }
    }



    override fun setupObservers() {
        super.setupObservers()
        setClickAction(binding.firstImage) { viewModel.onItemSelected(Kind.SingleKind) }
        setClickAction(binding.secondImage) { viewModel.onItemSelected(Kind.DoubleKind) }
        setClickAction(binding.thirdImage) { viewModel.onItemSelected(Kind.TripleKind) }
    }

    @SuppressLint("")
    override fun setupListeners() {

        SelectedDayHolder.selectedDay.observe(viewLifecycleOwner) { calendar ->
            bindDayForecast(this, calendar)
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            bindSummary(this, list)
        }

        // The selection is restored before the state observer attaches; LiveData hands its latest
        // value to a new observer, so the restored choice is drawn at once.
        viewModel.restoreSelection()
        viewModel.stateLiveDataRef.observe(viewLifecycleOwner) { state ->
            applyFilterSelection(this, state)
        }
    }

    private fun bindDayForecast(fragment: ForecastFragment, it: CalendarDay) {
        // First non-empty note wins; the view is hidden when all are empty
        val result = if (it.firstNote.isNotEmpty()) {
            it.firstNote
        } else if (it.secondNote.isNotEmpty()) {
            it.secondNote
        } else if (it.thirdNote.isNotEmpty()) {
            it.thirdNote
        } else ""
        fragment.binding.thirdText.text = result
        // True exactly when result above is non-empty.
        val hasNote = it.firstNote.isNotEmpty()
                || it.secondNote.isNotEmpty()
                || it.thirdNote.isNotEmpty()
        fragment.binding.thirdText.visibility = if (hasNote) View.VISIBLE else View.GONE

        // Calendar.getInstance starts from the current time, then year, month and day are
        // overwritten. CalendarDay months are 1-based and Calendar months 0-based, so month 3
        // becomes MARCH. The week number follows the default locale's week rules.
        fragment.binding.firstText.text = buildString {
            append('第')
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = it.year
            calendar[Calendar.MONTH] = it.month - 1
            calendar[Calendar.DAY_OF_MONTH] = it.day
            val weekOfYear = calendar[Calendar.WEEK_OF_YEAR]
            append(weekOfYear)
            append('周')
        }
        fragment.binding.ninthText.text = "${it.year}" +
                "" +
                "${it.month}"

        fragment.binding.sixthText.text = buildString {
            append(MiscHelper.decode(byteArrayOf(), 150))
            append(
                when (it.kind) {
                    0 -> {
                        MiscHelper.decode(byteArrayOf(), 55)
                    }

                    1 -> {
                        MiscHelper.decode(byteArrayOf(), 12)
                    }

                    2 -> {
                        MiscHelper.decode(byteArrayOf(), 191)
                    }

                    3 -> {
                        StringDecoder.decode(byteArrayOf(), 112)
                    }
                    4 -> {
                        StringDecoder.decode(byteArrayOf(), 106)
                    }

                    5 -> {
                        MiscHelper.decode(byteArrayOf(), 133)
                    }
                    6 -> {
                        StringDecoder.decode(byteArrayOf(), 186)
                    }

                    else -> StringDecoder.decode(byteArrayOf(), 244)
                }
            )
        }
        fragment.binding.fifthText.text = StringDecoder.decode(byteArrayOf(), 214).format(it.day)
        // fourthText is also written by bindSummary, so whichever observer fires last decides its
        // text.
        fragment.binding.fourthText.text = fragment.viewModel.getLunarDayName(it.year, it.month, it.day)
        // This replaces the week text built above for firstText.
        fragment.binding.firstText.text = fragment.viewModel.formatLunar(it.year, it.month, it.day)
    }


    override fun createViewModel(): CalendarViewModel {
        // Scoped to this fragment, so the same CalendarViewModel survives configuration changes
        // but is not shared with the parent activity.
        return ViewModelProvider(this)[CalendarViewModel::class.java]
    }




}

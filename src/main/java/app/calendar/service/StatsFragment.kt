/*
 * Shows six readings in a three-column grid and refreshes them from the activity-scoped
 * SpeechController. The fragment owns the adapter and the item list. StatsObserver writes new
 * values into that list and hands it back to the adapter.
 */
package app.calendar.service

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.service.databinding.StatsBinding
import app.ui.base.BaseBindingFragment
import app.lifecycle.viewmodel.BaseViewModel
import app.speech.SpeechController
import com.lql.wlqx.R

class StatsFragment : BaseBindingFragment<StatsBinding, BaseViewModel>(R.layout.x89) {

    val adapter: StatsAdapter by lazy { StatsAdapter() }
    /**
     * Exactly six items, one for each index from 0 to 5 that StatsObserver writes. A shorter list
     * would make those indexed writes throw.
     */
    val items: ArrayList<StatsItem> = arrayListOf(StatsItem("", "", ""), StatsItem("", "", ""), StatsItem("", "", ""), StatsItem("", "", ""), StatsItem("", "", ""), StatsItem("", "", ""))

    override fun initViews() {
        (viewModel as SpeechController).startSpeech(viewLifecycleOwner)

        binding.recyclerView.apply {
            // Three columns with six items gives two rows.
            layoutManager = GridLayoutManager(this@StatsFragment.context, 3)
            adapter = this@StatsFragment.adapter
        }
        adapter.setList(items)
    }

    override fun setupListeners() {
        (viewModel as SpeechController).sessionLive.observe(viewLifecycleOwner, StatsObserver(this))
    }

    override fun createViewModel(): BaseViewModel {
        // Scoped to the activity, so other screens in the same activity share this controller and
        // its session data.
        return ViewModelProvider(requireActivity())[SpeechController::class.java]
    }

}

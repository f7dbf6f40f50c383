/*
 * Shows a fixed list of four cards in a RecyclerView, each card carrying the action to run when it
 * is clicked. The adapter and card list are built lazily. onFirstResume gives the RecyclerView a
 * layout manager and this adapter, then fills the adapter and attaches ItemClickListener, which
 * runs each card's action.
 */
package app.databinding

import androidx.lifecycle.ViewModelProvider
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import app.lifecycle.viewmodel.BaseViewModel
import app.databinding.layout.RecyclerItemBinding
import app.lazy.LazyHolder
import app.core.tabs.ActionIds
import app.tabs.adapter.CardItemProvider
import app.tabs.model.CardData
import app.binding.timer.AppSdk
import app.util.codec.text.decode.TextDecoder
import app.util.text.helper.MiscHelper
import com.lql.wlqx.R
import com.strings.codec.runtime.StringDecoder

class ListFragment : BaseBindingFragment<ViewDataBinding, BaseViewModel>(R.layout.q8h) {
    /**
     * Lazy, so the instance set on the RecyclerView is the same one that is later filled with
     * items.
     */
    val adapter: CardItemProvider by lazy { CardItemProvider(R.layout.ipn) }
    /**
     * The first three cards trigger FeedbackReporter actions; the fourth shows 'V' followed by the
     * app version as its subtitle and runs ActivityCheckAction on this fragment.
     */
    private val items: ArrayList<CardData> by lazy {
        arrayListOf(
            CardData(title = TextDecoder.decode(byteArrayOf(), 113), showArrow = true, action = ResumeAction),
            CardData(title = StringDecoder.decode(byteArrayOf(), 233), showArrow = true, action = ReloadAction),
            CardData(title = StringDecoder.decode(byteArrayOf(), 65), showArrow = true, action = StartupAction),
            CardData(
                title = StringDecoder.decode(byteArrayOf(), 191),
                subtitle = MiscHelper.newBuilder('V')
                    .append(LazyHolder.run { AppSdk.getAppVersion() })
                    .toString(),
                action = ActivityCheckAction(this)
            )
        )
    }

    override fun initViews() { }

    override fun onFirstResume() {
        (binding as RecyclerItemBinding).recyclerView.run {
            layoutManager = LinearLayoutManager(this@ListFragment.context)
            adapter = this@ListFragment.adapter
        }
        adapter.run {
            setItems(items)
            setClickListener(ItemClickListener)
        }
    }

    /**
     * The ViewModel comes from a ViewModelProvider owned by this fragment, so it is tied to the
     * fragment's lifetime.
     */
    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[ActionIds::class.java]
}

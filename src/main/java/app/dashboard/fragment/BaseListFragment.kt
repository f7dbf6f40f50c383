package app.dashboard.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.observe.AdManager
import app.dialog.observe.BindingDialogFragment
import app.tabs.adapter.CardItemProvider
import app.tabs.model.CardData
import com.lql.wlqx.R
import kotlinx.coroutines.launch

/** A list page shown as a dialog: [loadItems] gives its rows, each shown with its title and summary. */
abstract class BaseListFragment : BindingDialogFragment<Unit>() {

    abstract fun getRecyclerView(): RecyclerView

    abstract suspend fun loadItems(): ArrayList<Segment>

    fun addItem(sections: ArrayList<Segment>, item: BaseItem) {
        sections.add(Segment(item))
    }

    override fun createPresenter(): AdManager<Unit> = object : AdManager<Unit>() {
        override fun defaultValue() = Unit
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapter = CardItemProvider(R.layout.ipn)
        getRecyclerView().layoutManager = LinearLayoutManager(context)
        getRecyclerView().adapter = adapter
        lifecycleScope.launch {
            val rows = loadItems()
            rows.forEach { it.summary = it.item.getSummary() }
            adapter.setItems(rows.map { CardData(title = it.item.title.toString(), subtitle = it.summary.toString()) })
        }
    }
}

/*
 * Shows DsrRecord rows in a swipeable list, with a delete action on the right side of each row,
 * and opens a record when its row is tapped. initViews wires the list and title bar.
 * setupListeners then feeds the view model's record stream into the adapter, switching between the
 * empty view and the list. Tapping a row puts the record into the shared ExpiringCache singleton
 * before persistAndOpen navigates. Deleting asks the view model to remove the record and refreshes
 * the row only on a positive result.
 */
package app.redeem.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.util.cache.ExpiringCache
import app.ui.base.BaseBindingFragment
import app.ui.actions.persistAndOpen
import app.ui.actions.setClickAction
import app.databinding.state.AppLog2
import app.databinding.state.requireApplication
import app.core.format.builder.append.DecodedAppender
import app.core.text.codec.decode.TextDecoder
import app.ui.binding3.RecyclerScreenBinding
import app.redeem.ui.dao.DsrRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lql.wlqx.R
import com.text.codec.runtime.StringDecoder
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem

class SwipeMenuFragment : BaseBindingFragment<RecyclerScreenBinding, DsrRecordViewModel>(R.layout.r5q) {

    /**
     * Lazy, so one adapter instance is built on first use and shared by initViews, setupObservers
     * and the row handlers.
     */
    private val adapter by lazy { CountdownAdapter() }

    private fun setupSwipeMenu() {
        binding.recyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            addDeleteItem(leftMenu, rightMenu, viewType)
        }
    }

    /**
     * Adds a single item to the right menu for every row, so a swipe reveals it from the right
     * side.
     */
    private fun addDeleteItem(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
        val deleteItem = SwipeMenuItem(requireActivity()).apply {
            // 32dp converted to pixels
            setWidth((32f * requireApplication().resources.displayMetrics.density + 0.5f).toInt())
            setText(StringDecoder.decode(byteArrayOf(), 143))
            setTextColor(Color.WHITE)
            setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mvk))
        }
        rightMenu.menuItems.add(deleteItem)
    }

    /**
     * Runs when the swipe menu item is clicked, with position being the adapter row.
     */
    private fun deleteItem(bridge: SwipeMenuBridge, position: Int) {
        bridge.closeMenu()

        val menuPosition = bridge.position
        val direction = bridge.direction
        val builder = StringBuilder()
        // The debug message is a decoded prefix plus the menu position, then the direction and the
        // row position.
        DecodedAppender.append(byteArrayOf(), 124, builder, menuPosition)
        AppLog2.logDebug(
            builder.append(TextDecoder.decode(byteArrayOf(), 213)).append(direction)
                .append(' ').append(position).toString()
        )

        // The cast assumes every adapter row is a DsrRecord, and anything else throws
        // ClassCastException.
        val record = adapter.data[position] as DsrRecord
        val deled = viewModel.delete(record)
        // The row is refreshed only when delete reports at least one affected record, so zero
        // leaves the list untouched.
        if (deled > 0) adapter.notifyItemChanged(position)
    }

    private fun openItem(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = adapter.data[position] as DsrRecord
        // Creates the shared cache on the first open, and later opens reuse the same instance.
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance = ExpiringCache()
        }
        val drop = ExpiringCache.instance!!
        // The record is handed over through the cache before navigating, so the opened screen can
        // read it by this key.
        drop.put(StringDecoder.decode(byteArrayOf(), 214), record)
        persistAndOpen(view.context, TextDecoder.decode(byteArrayOf(), 157))
    }

    override fun initViews() {
        this@SwipeMenuFragment.binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = null // 关闭动画
            recyclerView.setOnItemMenuClickListener { bridge, position -> deleteItem(bridge, position) }
            setupSwipeMenu()
            recyclerView.adapter = adapter
            titleBar.run {
                setTitle(StringDecoder.decode(byteArrayOf(), 51))
                // Inside run, this.binding is the title bar's own binding, not the fragment's.
                this.binding.title.textSize = 18f
                this.binding.title.typeface = Typeface.DEFAULT_BOLD
                this.binding.endView.visibility = View.GONE
                this.binding.title.setTextColor(Color.WHITE)
            }
        }
    }

    override fun setupObservers() = binding.run {
        setClickAction(actionText) {
            persistAndOpen(it.context, TextDecoder.decode(byteArrayOf(), 27))
        }
        adapter.setOnItemClickListener(::openItem)
    }

    override fun setupListeners() {
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.observeRecords(viewLifecycleOwner) { list ->
            val empty = list.isEmpty()
            binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (!empty) View.VISIBLE else View.GONE
            // On an empty list the adapter keeps its previous data, which stays hidden behind the
            // empty view.
            if (!empty) adapter.setList(list)
        }
    }

    /**
     * Scoped to this fragment, so the same view model is returned across configuration changes.
     */
    override fun createViewModel(): DsrRecordViewModel = ViewModelProvider(this).get(DsrRecordViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

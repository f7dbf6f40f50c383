package app.binding.base.recycler.adapter

import app.listener.ChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter of one item layout: [bindItem] fills a row, a tap on a row goes to the click listener. */
abstract class BaseItemAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    abstract fun bindItem(holder: BaseViewHolder, item: T)

    override fun convert(holder: BaseViewHolder, item: T) = bindItem(holder, item)

    fun setItems(items: List<T>) = setList(items)

    fun setClickListener(listener: ChildClickListener) {
        setOnItemClickListener { adapter, view, position -> listener.onItemChildClick(adapter, view, position) }
    }
}

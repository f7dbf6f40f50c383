/*
 * Binds each StatsItem's title, label and value into a data-bound grid cell; items arrive typed as
 * Any and are cast to StatsItem.
 */
package app.calendar.service

import app.common.recycler.adapter.base.BaseRecyclerAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.calendar.service.databinding.StatsItemBinding
import com.lql.wlqx.R

class StatsAdapter : BaseRecyclerAdapter<Any, BaseViewHolder>(R.layout.oul) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The holder is cast to a data binding holder; when its binding is null, the cell's text
        // is left unchanged.
        val binding = (holder as BaseDataBindingHolder<StatsItemBinding>).dataBinding
        val data = item as StatsItem
        binding?.let {
            it.titleText.text = data.title
            it.labelText.text = data.label
            it.valueText.text = data.value
        }
    }

}

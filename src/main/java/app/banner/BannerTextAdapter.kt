/*
 * Lists ItemInfo entries as single text rows: convert writes each item's title into the bound text
 * view of the kmg layout. A row whose holder has no binding is left unchanged.
 */
package app.banner

import app.banner.databinding.TextItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lql.wlqx.R
import com.chad.library.adapter.base.BaseQuickAdapter

class BannerTextAdapter : BaseQuickAdapter<ItemInfo, BaseDataBindingHolder<TextItemBinding>>(R.layout.kmg) {
    override fun convert(
        holder: BaseDataBindingHolder<TextItemBinding>,
        item: ItemInfo
    ) {
        holder.dataBinding?.let { it.text.text = item.title }
    }
}

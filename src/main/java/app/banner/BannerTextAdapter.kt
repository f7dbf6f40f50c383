package app.banner

import app.banner.databinding.TextItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lql.wlqx.R
import oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oOO0Oo0_2

class BannerTextAdapter : oOO0Oo0_2<ItemInfo, BaseDataBindingHolder<TextItemBinding>>(R.layout.kmg) {
    override fun oO00OOoO(
        holder: BaseDataBindingHolder<TextItemBinding>,
        item: ItemInfo
    ) {
        holder.dataBinding?.let { it.text.text = item.title }
    }
}

/*
 * Binds each CityEntity's name into an ItemCityBinding row. When showHeader is set, it shows the
 * header only on the row at adapter position 0.
 */
package app.cities.ui

import android.view.View
import app.common.recycler.adapter.base.BaseRecyclerAdapter as BaseListAdapter
import app.cities.databinding.ItemCityBinding
import app.cities.model.CityEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lql.wlqx.R

/**
 * 第一个Item适配器 - 显示城市列表
 */
class FirstItemAdapter(
    private val showHeader: Boolean = false
) : BaseListAdapter<CityEntity, BaseViewHolder>(R.layout.xeq) {
    override fun convert(holder: BaseViewHolder, item: CityEntity) {
        // A null binding leaves the row unchanged.
        val binding = (holder as BaseDataBindingHolder<*>).dataBinding as ItemCityBinding?
        binding?.apply {
            nameText.text = item.name
            // With showHeader true, row 0 shows its header and row 1 hides it; with showHeader
            // false every row hides it.
            header.visibility = if (showHeader && holder.adapterPosition == 0) View.VISIBLE else View.GONE
        }
    }
}

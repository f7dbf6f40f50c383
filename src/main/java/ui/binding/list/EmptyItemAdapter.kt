package ui.binding.list

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Binds the heading rows of the hourly forecast list: an empty row.
 */
class EmptyItemAdapter : BaseItemBinder<LabelItem, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(View(parent.context))

    override fun convert(holder: BaseViewHolder, data: LabelItem) {}
}

package app.common.recycler.adapter.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter over one item layout whose holders carry the layout's data binding.
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    @Suppress("UNCHECKED_CAST")
    override fun createBaseViewHolder(view: View): VH = BaseDataBindingHolder<androidx.databinding.ViewDataBinding>(view) as VH
}

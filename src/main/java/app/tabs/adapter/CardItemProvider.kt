/*
 * Fills one recycler row from a CardData: each view is found by id, shown or hidden from its
 * field, then given its value. The safe calls skip any id the inflated layout lacks, so a row
 * layout may leave out some of these views.
 */
package app.tabs.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.base.recycler.adapter.BaseItemAdapter
import app.tabs.model.CardData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lql.wlqx.R

class CardItemProvider(layoutResId: Int) : BaseItemAdapter<CardData>(layoutResId) {
    override fun bindItem(holder: BaseViewHolder, item: CardData) {
        with(holder.itemView) {

            findViewById<TextView>(R.id.title)?.apply {
                text = item.title
            }

            // 副标题（可选）
            findViewById<TextView>(R.id.lkr)?.apply {
                // GONE rather than INVISIBLE, so an empty subtitle frees its space in the row; the
                // tag below follows the same rule.
                visibility = if (item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                text = item.subtitle
            }

            // 标签（可选）
            findViewById<TextView>(R.id.cnd)?.apply {
                visibility = if (item.tag.isNotEmpty()) View.VISIBLE else View.GONE
                text = item.tag
            }

            findViewById<ImageView>(R.id.r_c)?.apply {
                // An iconRes of 0 means no icon and hides the image view.
                visibility = if (item.iconRes!=0) View.VISIBLE else View.GONE
                setImageResource(item.iconRes)
            }

            // 标记（可选）
            findViewById<ImageView>(R.id.y6c)?.apply {
                visibility = if (item.highlighted) View.VISIBLE else View.GONE
            }
        }
    }
}

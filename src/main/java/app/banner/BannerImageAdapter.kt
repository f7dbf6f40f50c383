/*
 * Shows ItemInfo entries as carousel pages. onCreateHolder inflates one data-bound item layout per
 * holder, and onBindView passes the entry at each position to that holder. The holder copies
 * title, url and label into text views and uses index as the image resource.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banner.databinding.BannerItemBinding
import com.lql.wlqx.R
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(datas: List<ItemInfo> = listOf()) :
    BannerAdapter<ItemInfo, BannerImageAdapter.BannerViewHolder>(datas) {

    override fun onBindView(holder: BannerViewHolder, data: ItemInfo, position: Int, size: Int) {
        val d = mDatas[position]
        holder.bindItem(d, position)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the inflated view,
        // which RecyclerView requires.
        val binding = DataBindingUtil.inflate<BannerItemBinding>(
            LayoutInflater.from(parent?.context), R.layout.qkz, parent, false
        )
        return BannerViewHolder(binding.root, binding)
    }

    inner class BannerViewHolder(itemView: View, val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(itemView) {
        fun bindItem(data: ItemInfo, position: Int) {
            binding.apply {
                title.text = data.title
                // index is treated as a drawable resource id, so each entry must carry a value
                // such as the R.drawable ids set in BannerItems.
                image.setImageResource(data.index)
                url.text = data.url
                label.text = data.label
            }
        }
    }
}

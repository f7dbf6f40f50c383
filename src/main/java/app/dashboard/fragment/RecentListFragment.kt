/*
 * Shows a titled list whose rows come from AboutItems. loadItems wraps each pair in an EntryItem,
 * keyed by the first element with the second as its summary, and adds it through addItem. The
 * binding is inflated in createBinding and later read by getRecyclerView and onActivityCreated, so
 * createBinding must run first.
 */
package app.dashboard.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutItems
import app.ui.binding.BindingBase
import com.stringguard.runtime.core.StringDecoder

class RecentListFragment : BaseListFragment() {
    companion object {

        @JvmField
        val KEY = StringDecoder.decode(byteArrayOf(), 88)

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(): RecentListFragment {
            // The arguments are an empty Bundle because the fragment takes no parameters.
            val args = Bundle()
            val fragment = RecentListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * This is lateinit, so reading it before createBinding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BindingBase

    override suspend fun loadItems(): ArrayList<Segment> {
        val sections = ArrayList<Segment>()

        AboutItems.getItems(requireContext()).forEach {
            addItem(sections, EntryItem(requireContext(), it.first, it.second))
        }

        return sections
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = BindingBase.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.setTitle(StringDecoder.decode(byteArrayOf(), 166))
    }

    /**
     * 列表项：显示一条文本
     */
    class EntryItem(private val act: Context, val key: String, val text: String) : BaseItem(key) {

        /**
         * The summary is the second element of the AboutItems pair, returned unchanged.
         */
        override suspend fun getSummary(): CharSequence = text
    }
}

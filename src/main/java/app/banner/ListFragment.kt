package app.banner

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.viewmodel.TabViewModel
import app.banner.databinding.ListBinding
import app.fragment.util.cache.ExpiringCache
import app.ui.actions.persistAndOpen
import app.ui.base.BaseBindingFragment
import com.strings.codec.runtime.StringDecoder
import com.lql.wlqx.R

class ListFragment : BaseBindingFragment<ListBinding, TabViewModel>(R.layout.yi4) {

    // Adapter 初始化
    private val adapter: BannerTextAdapter by lazy {
        BannerTextAdapter()
    }

    override fun initViews() {
        setupRecycler()  // 设置 RecyclerView
    }

    // 设置 RecyclerView
    private fun setupRecycler() {
        // 配置 RecyclerView
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)  // 2列布局
            adapter = this@ListFragment.adapter  // 设置适配器
        }

        // 设置 Adapter 的点击事件
        adapter.setOnItemClickListener { _, _, position ->
            // 按需创建缓存实例
            if (ExpiringCache.instance == null) {
                ExpiringCache.instance = ExpiringCache()
            }
            val cache = ExpiringCache.instance!!
            cache.put(StringDecoder.decode(byteArrayOf(), 132), position)  // 保存当前点击的 position
            persistAndOpen(requireContext(), StringDecoder.decode(byteArrayOf(), 185))
        }

        // 设置适配器的数据
        adapter.setList(BannerItems.getItems())
    }

    override fun createViewModel(): TabViewModel {
        return ViewModelProvider(this).get(TabViewModel::class.java)
    }
}

package app.banner

import androidx.lifecycle.ViewModelProvider
import app.base.ui.viewmodel.TabViewModel
import app.banner.databinding.BannerBinding
import app.fragment.util.cache.ExpiringCache
import app.ui.base.BaseBindingFragment
import app.util.strings.codec.internal.TextDecoder
import com.strings.codec.runtime.StringDecoder
import com.lql.wlqx.R

class BannerFragment : BaseBindingFragment<BannerBinding, TabViewModel>(R.layout.bko) {
    companion object {
        @JvmField
        val STRING_KEY_PRIMARY: String = TextDecoder.decode(byteArrayOf(), 164)
        @JvmField
        val STRING_KEY_SECONDARY: String = TextDecoder.decode(byteArrayOf(), 193)
    }
    // 当前位置
    private var currentPosition: Int = 0

    // Lazy 初始化 adapter
    private val adapter: BannerImageAdapter by lazy {
        BannerImageAdapter()
    }

    // 初始化视图
    override fun initViews() {
        // 按需创建缓存实例
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance = ExpiringCache()
        }
        val cache = ExpiringCache.instance!!
        // 获取当前位置（如果没有保存的位置，默认是 1）
        currentPosition = (cache
            .take(StringDecoder.decode(byteArrayOf(), 43)) as? Int) ?: 1

        // 设置返回按钮点击事件
        binding.titleBar.apply {
            setOnBackClick { requireActivity().finish() }  // 返回上一页
            setBackIcon(R.drawable.cs6)  // 设置返回按钮图标
        }

        // 设置 Banner Adapter
        binding.banner.setAdapter(adapter)

        adapter.setDatas(BannerItems.getItems())
        // 设置 Banner 动画效果
        binding.banner.setBannerGalleryEffect(20, 16, 1f)

        // 启动 Banner 切换到当前保存的位置
        binding.banner.setCurrentItem(currentPosition % BannerItems.getItems().size + 1)
    }

    override fun createViewModel(): TabViewModel {
        return ViewModelProvider(this).get(TabViewModel::class.java)
    }
}

/*
 * Base activity that sets a data-binding layout as its content, lets the binding observe LiveData
 * through this activity's lifecycle and unbinds it on destroy. The subclass's createViewModel runs
 * lazily on the first getViewModel call; found views are cached by id until clearViewCache.
 */
package app.ui.base.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ad.base.AdBaseActivity
import app.ad.base.CoroutineViewModel

abstract class BaseBindingActivity<T : ViewDataBinding, VM : CoroutineViewModel> :
    AdBaseActivity() {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned in setupViews or setBinding; reading it before either, including in onDestroy,
     * throws.
     */
    private lateinit var binding: T
    fun setBinding(binding: T) {
        this.binding = binding
    }

    override fun setupViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        /**给binding设置lifecycleOwner,这样binding就能监听liveData的数据变化更新UI的
         * 即给binding设置订阅者
         */
        binding.lifecycleOwner = this

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        binding.lifecycleOwner = null
    }


    abstract fun getLayoutId(): Int

    fun getBinding() = binding

    fun getViewModel() = viewModelDelegate.value

    private val viewModelDelegate = lazy { createViewModel() }

    abstract fun createViewModel(): VM

    // Looks views up once and keeps them by id
    override fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null counts as a miss, so ids that are not found are searched again on each
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

}

package app.ui.agreement

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.text.codec.core.StringDecoder
import com.lql.wlqx.R
import app.base.ui.AppHolder
import app.base.ui.ScreenMetrics
import app.binding.timer.AnalyticsBridge
import app.binding.timer.WorkTimer
import app.config.builder.RouterFacade
import app.databinding3.databinding.ConsentBinding
import app.databinding3.databinding.ItemBinding
import app.databinding3.databinding.RecordBinding
import app.dialog.observe.BaseBindingDialogFragment
import app.prefs.store.PrefsStore
import app.security.logging.internal.core.EncodedLog
import app.security.strings.internal.core.StringCipher
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BindingViewHolder
import kotlin.math.roundToInt

class ConsentDialogFragment : BaseBindingDialogFragment() {
    private lateinit var binding: ConsentBinding

    companion object {
        @JvmStatic
        fun newInstance(): ConsentDialogFragment {
            val args = Bundle()
            val fragment = ConsentDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: PrivacyAgreementViewModel by lazy {
        // 这里使用 requireActivity() 以便与宿主 Activity 共享同一个 ViewModel 实例
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PrivacyAgreementViewModel::class.java)
    }

    override fun getWindowWidth(): Int {
        val screenWidth = ScreenMetrics.getScreenWidth()
        return (screenWidth * 0.86f).roundToInt()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = ConsentBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.declineButton.setOnClickListener { onDeclineClick(it) }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val message = StringDecoder.decode(byteArrayOf(), 69)
        val tag = StringDecoder.decode(byteArrayOf(), 172)
        EncodedLog.info(byteArrayOf(), 38, tag, message)
        // 绑定 ViewModel 到布局并刷新动态文案
        binding.viewModel = viewModel
        viewModel.refreshTexts()
        // 允许点击摘要中的链接
        binding.summaryText.movementMethod = LinkMovementMethod.getInstance()

        val cardKeys = arrayOf<String>()
        val rules = ArrayList<ConfigItem>(2)
        for (i in cardKeys.indices) {
            rules.add(CardFactory.createItem(cardKeys[i]))
        }
        val menuRules = MenuItemProvider.getMenuItems()

        // 使用 Fragment 所附着的 Context
        val context = requireContext()

        binding.menuList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Pass mutable copies of the lists
        binding.menuList.adapter = RecordListAdapter(context, menuRules.toMutableList())

        binding.itemList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.itemList.adapter = ItemListAdapter(context, rules.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    private fun onConfirmClick(v: View) {
        val message = StringCipher.decode(byteArrayOf(), 223)
        val tag = StringCipher.decode(byteArrayOf(), 202)
        EncodedLog.debug(byteArrayOf(), 192, tag, message)

        checkAgreement()
    }

    private fun onDeclineClick(v: View) {
        AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 154), mapOf(StringDecoder.decode(byteArrayOf(), 139) to StringDecoder.decode(byteArrayOf(), 91)))
        setResultCode(-2)
        dismissAllowingStateLoss()
    }

    /**
     * Checks if the user has agreed to the service agreement.
     */
    private fun checkAgreement() {
        if (binding.agreeCheckBox.isChecked) {
            confirmAndDismiss()
        } else {
            Toast.makeText(requireContext(), AppHolder.getAppText(R.string.z5q), Toast.LENGTH_SHORT).show()
        }
    }

    class ItemViewHolder(private val itemBinding: ItemBinding) : BindingViewHolder(itemBinding) {
        override fun bind(
            item: Any?,
            pos: Int
        ) {
            itemBinding.item = item as ConfigItem
            itemBinding.executePendingBindings()
        }
    }

    class RecordViewHolder(private val recordBinding: RecordBinding) : BindingViewHolder(recordBinding) {
        override fun bind(
                        item: Any?,
                        pos: Int
                    ) {
            recordBinding.item = item as MenuItem
            recordBinding.executePendingBindings()
        }
    }

    class ItemListAdapter(context: Context, list: List<ConfigItem>) : BaseRecyclerAdapter<ConfigItem, ItemViewHolder>(context, list.toMutableList()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class RecordListAdapter(context: Context, list: List<MenuItem>) : BaseRecyclerAdapter<MenuItem, RecordViewHolder>(context, list.toMutableList()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            val binding = RecordBinding.inflate(inflater, parent, false)
            return RecordViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    private fun confirmAndDismiss() {
        setResultCode(Activity.RESULT_OK)

        // 记录确认时间
        val now = System.currentTimeMillis()
        PrefsStore.instance.putLongThird(now)
        WorkTimer.setTime(now)

        RouterFacade.start()

        dismissAllowingStateLoss()
    }
}

/*
 * Shows a non-cancelable agreement dialog sized to 86% of the screen width, binds it to an
 * activity-scoped PrivacyAgreementViewModel and fills two vertical lists through the nested
 * adapters and view holders. createBinding stores the binding that onActivityCreated and the click
 * handlers later use, so it must run first. The positive button reports an event, plays an
 * animation, waits half a second, then records the current time, starts RouterFacade and dismisses
 * with RESULT_OK. The negative button logs an event and dismisses with result code -2.
 */
package app.ui.agreement

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.observe.BaseBindingDialogFragment
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BindingViewHolder
import app.base.ui.ScreenMetrics
import app.main.client.databinding.EventTracker
import app.databinding3.databinding.ItemBinding
import app.databinding3.databinding.RecordBinding
import app.prefs.store.PrefsStore
import app.config.builder.RouterFacade
import app.binding.timer.AnalyticsBridge
import app.binding.timer.WorkTimer
import app.util.codec.strings.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.runtime.decode.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SheetFragment : BaseBindingDialogFragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance() = SheetFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: EventTracker
    /**
     * Scoped to the host activity, so this dialog shares one instance with that activity's other
     * users. NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: PrivacyAgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(PrivacyAgreementViewModel::class.java)
    }

    override fun getWindowWidth(): Int {
        // For example, a 1080 px wide screen gives 928.8, which rounds to 929.
        return (ScreenMetrics.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewDataBinding {
        // The field keeps this binding for onActivityCreated and the click handlers, which would
        // throw on an uninitialized lateinit if they ran before this method.
        binding = EventTracker.inflate(inflater, container, false).apply {
            this.positiveButton.setOnClickListener { onPositiveClick(it) }
            this.negativeButton.setOnClickListener { onNegativeClick(it) }
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        MiscHelper.reportDecodedSingle(
            byteArrayOf(),
            134,
            StringDecoder.decode(byteArrayOf(), 254),
            StringDecoder.decode(byteArrayOf(), 44)
        )

        binding.viewModel = viewModel
        viewModel.refreshTexts()
        // Without LinkMovementMethod, link spans in linkText show but do not respond to taps.
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
        val itemCardNames: Array<String> = arrayOf()

        val c: List<ConfigItem?> = itemCardNames
            .map { id ->
                CardFactory.createItem(id)
            }

        val g: List<MenuItem> = MenuItemProvider.getMenuItems()

        // 设计点:创建适配器
        binding.actionList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Each adapter drops null entries from its copy of the list before the base adapter
            // receives it.
            adapter = ActionAdapter(requireContext(), g.toMutableList())
        }
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = ItemAdapter(requireContext(), c.toMutableList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it closes only through the two
        // buttons.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ===================== 业务方法(标记为private,无@JvmStatic) =====================
    private fun onPositiveClick(view: View) {
        MiscHelper.reportDecodedSingle(
            byteArrayOf(),
            76,
            StringDecoder.decode(byteArrayOf(), 14),
            StringDecoder.decode(byteArrayOf(), 95)
        )
        playExitAnimation()
    }

    private fun playExitAnimation() {
        // Runs on the main dispatcher because the animation view and the dismiss touch UI.
        dialogScope().launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            // The 500 ms pause lets the animation show before the dialog is recorded and closed.
            delay(500)
            recordAndDismiss()
        }
    }

    private fun onNegativeClick(view: View) {
        AnalyticsBridge.logEvent(
            TextDecoder.decode(byteArrayOf(), 196),
            mapOf(
                TextDecoder.decode(byteArrayOf(), 160) to StringDecoder.decode(byteArrayOf(), 133)
            )
        )
        // -2 stays apart from RESULT_OK (-1) and RESULT_CANCELED (0).
        setResultCode(-2)
        // Unlike dismiss, this does not throw if the fragment's state was already saved.
        dismissAllowingStateLoss()
    }

    private fun recordAndDismiss() {
        // The result is set before the dismiss that ends the dialog.
        setResultCode(Activity.RESULT_OK)
        // The time is read once, so PrefsStore and WorkTimer store the same value.
        val timestamp = System.currentTimeMillis()
        PrefsStore.instance.putLongThird(timestamp)
        WorkTimer.setTime(timestamp)
        RouterFacade.start()
        dismissAllowingStateLoss()
    }

    class ItemAdapter(context: Context, items: List<ConfigItem?>?): BaseRecyclerAdapter<ConfigItem, ItemViewHolder>(context, items?.filterNotNull()?.toMutableList()){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding: ItemBinding = ItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val card: ConfigItem? = getItem(position)
            // A null from getItem leaves the holder unbound, not crashed.
            card?.let { holder.bind(it, position) }
        }
    }

    class ActionAdapter(context: Context, items: List<MenuItem?>?): BaseRecyclerAdapter<MenuItem, ActionViewHolder>(context, items?.filterNotNull()?.toMutableList()){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            val binding: RecordBinding = RecordBinding.inflate(inflater, parent, false)
            return ActionViewHolder(binding)
        }
        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val action: MenuItem? = getItem(position)
            action?.let { holder.bind(it, position) }
        }
    }

    class ItemViewHolder(private val itemBinding: ItemBinding):
        BindingViewHolder(itemBinding){
        override fun bind(data: Any?, position: Int) {
            // The cast throws ClassCastException for anything but a ConfigItem.
            // executePendingBindings applies the new item at once, so a recycled row does not show
            // its old values for a frame.
            itemBinding.item = data as ConfigItem
            itemBinding.executePendingBindings()
        }
    }

    class ActionViewHolder(private val recordBinding: RecordBinding): BindingViewHolder(recordBinding){
        override fun bind(data: Any?, position: Int) {
            // Same as ItemViewHolder: data must be a MenuItem, and the binding is flushed at once
            // for recycled rows.
            recordBinding.item = data as MenuItem
            recordBinding.executePendingBindings()
        }
    }


}

/*
 * A full-screen, undimmed dialog hosts a placement's ad content in a container, decides on view
 * creation whether to load it, and reports loader events back to a caller. The companion factories
 * set the config and result callback before the fragment is shown. createBinding reads
 * config.visible, onViewCreated chooses between loading and dismissing, and onAdEvent forwards
 * each event and then reacts by ordinal. The config's selected flag, set by the ordinal-3 event
 * and read in onDismiss, and the nullable resultCallback, cleared on dismissal or terminal events,
 * are the state these steps share.
 */
package app.launch.links

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.base.ui.debug.trace.info.DebugInfo
import app.dialog.observe.BaseBindingDialogFragment
import app.ad.callback.ResultCallback
import app.ads.sdk.loader.source.AdSourceUtil
import app.overlay.control.TypedValue2
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.ad.holder.ViewGroupHolder
import app.crashlog.DebugLog
import app.crashlog.StatusBarHelper
import app.core.ui.databinding.ActionDialogBinding
import app.ui.nativead.NativeAdViewHolder
import app.foreground.AdListener
import app.text.builder.helper.TextHelper
import app.text.cipher.impl.strings.StringCipher
import com.lql.wlqx.R
import com.protect.strings.codec.StringDecoder

class ActionDialogFragment : BaseBindingDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(
            byteArrayOf(),
            0x8f
        )

        @JvmStatic
        fun create(
            title: String,
            cancelable: Boolean = true,
            callback: ResultCallback<AdEventType>
        ): ActionDialogFragment {
            // Positional arguments map to title, cancelable, loading = false and visible =
            // cancelable. So create("home", false, cb) hides the overlay, and its close button
            // always dismisses because loading is false.
            val config = DialogConfig(title, cancelable, false, cancelable)
            // Wraps the caller's callback so it receives only each event's meta type, not the
            // whole TypedValue2.
            val actionCallback = ResultConsumer(callback)
            return ActionDialogFragment.createWithConfig(config, actionCallback)
        }

        /**
         * config is lateinit, so it must be assigned here before createBinding or onViewCreated
         * read it, or those calls throw UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun createWithConfig(
            config: DialogConfig,
            callback: ResultCallback<TypedValue2<FetchRequest>>
        ): ActionDialogFragment = ActionDialogFragment().apply {
            this.config = config
            resultCallback = callback
        }
    }

    /**
     * As a data class, equals, hashCode and copy cover only the four constructor properties, so
     * the mutable selected, label and subtitle are neither compared nor carried by copy().
     */
    data class DialogConfig(
        val title: String,
        val cancelable: Boolean,
        val loading: Boolean,
        val visible: Boolean
    ) {
        /**
         * Set by onAdEvent on the ordinal-3 event and read in onDismiss to choose the outcome
         * string.
         */
        private var selected: Boolean = false
        /**
         * Label and subtitle reach the request only as a pair, and only when both are non-empty.
         */
        private var label: String? = null
        private var subtitle: String? = null

        fun setLabel(label: String?) {
            this.label = label
        }

        fun getLabel(): String? = label

        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun getSubtitle(): String? = subtitle

        fun isSelected(): Boolean = selected

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        /**
         * Renders the four constructor properties between separators and leaves out the mutable
         * fields.
         */
        override fun toString(): String =
            buildString {
                append(StringDecoder.decode(
                    byteArrayOf(),
                    0xee
                ))
                append(title)
                append(StringDecoder.decode(
                    byteArrayOf(),
                    0x83
                ))
                append(cancelable)
                append(StringDecoder.decode(
                    byteArrayOf(),
                    0xd3
                ))
                append(loading)
                append(StringCipher.decode(
                    byteArrayOf(),
                    0xbc
                ))
                append(visible)
                append(')')
            }
    }

    /**
     * Assigned in createBinding; loadContent, bindCloseListener and onAdEvent all read it, so they
     * must run after inflation.
     */
    private lateinit var binding: ActionDialogBinding
    private lateinit var config: DialogConfig
    private var resultCallback: ResultCallback<TypedValue2<FetchRequest>>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {

        binding = ActionDialogBinding.inflate(inflater, container, false)

        // The overlay starts visible only for visible configs and is hidden later by the ordinal-3
        // event.
        if (config.visible) {
            binding.overlay.visibility = View.VISIBLE
        } else {
            binding.overlay.visibility = View.GONE
        }

        return binding
    }

    /**
     * Together with the zero dim amount in onCreateDialog, the transparent background leaves only
     * the layout's own views drawn over the activity.
     */
    override fun getBackgroundDrawable(): Drawable {
        return ResourcesCompat.getDrawable(
            resources,
            android.R.color.transparent,
            null
        )!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.0f)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog?.window)?.let(StatusBarHelper::setImmersiveMode)

        // An empty title logs and dismisses, a cancelable config loads at once, and otherwise
        // loading waits on an already loaded placement. For example, title "home", not cancelable
        // and not loaded requests "home" and then dismisses with BUTTON_NEGATIVE.
        val placement = config.title
        val dismissable = config.cancelable

        val tag = StringCipher.decode(
            byteArrayOf(),
            0x8b
        )
        val builder = StringBuilder()
        TextHelper.appendDecoded(byteArrayOf(), 0x7f, builder, placement)
        DebugLog.logWarning(
            tag,
            builder.append(StringCipher.decode(
                byteArrayOf(),
                0x14
            )).append(dismissable).toString()
        )

        var shouldLoad = false

        if (placement.isEmpty()) {
            DebugLog.logWarning(
                StringDecoder.decode(
                    byteArrayOf(),
                    0xb9
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    0x9a
                )
            )
        } else if (dismissable) {

            shouldLoad = true
        } else {
            val adManager = AdSourceUtil.getInstance()
            if (adManager.isLoaded(placement)) {

                shouldLoad = true
            } else {
                DebugLog.logWarning(
                    StringDecoder.decode(
                        byteArrayOf(),
                        0x13
                    ),
                    StringCipher.decode(
                        byteArrayOf(),
                        0xb4
                    )
                )
                // The request is only started here; this dialog still dismisses, so a later dialog
                // is what can show the result.
                adManager.requestAdSimple(placement)
            }
        }

        if (shouldLoad) {
            loadContent(placement)
        } else {
            setResultCode(DialogInterface.BUTTON_NEGATIVE)
            // The state-loss variant avoids the exception a plain dismiss throws after the host
            // has saved its instance state.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Sends a CLOSED event for the title, with the outcome picked by the selected flag, and
        // then clears the callback so it fires at most once here. After ordinals 6 or 7 the
        // callback is already null, so nothing is sent.
        resultCallback?.let { cb ->
            val outcome = if (config.isSelected()) StringDecoder.decode(
                byteArrayOf(),
                0x1e
            ) else StringCipher.decode(
                byteArrayOf(),
                0xe0
            )

            cb.accept(
                TypedValue2(
                    FetchRequest(config.title),
                    AdEventType.CLOSED,
                    outcome
                )
            )
        }
        resultCallback = null
    }

    private fun loadContent(placement: String) {
        // The fragment is passed as the third argument; the first lambda prepares the request, and
        // the second receives every later event.
        AdSourceUtil.getInstance().loadWithCallbacks(placement, ViewGroupHolder(binding.adContainer), this,
            { request -> onRequestReady(request) },
            { result -> onAdEvent(result) }
        )
    }

    /**
     * Called only from the ordinal-3 branch, so before that event this class sets no click
     * listener on the close button.
     */
    private fun bindCloseListener() {
        binding.closeButton.setOnClickListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        DebugLog.logWarning(
            StringDecoder.decode(
                byteArrayOf(),
                0x34
            ),
            StringDecoder.decode(
                byteArrayOf(),
                0xe3
            )
        )
        // With loading true, which only createWithConfig can set, a click just logs and the dialog
        // stays open.
        if (!config.loading) {
            setResultCode(DialogInterface.BUTTON_NEGATIVE)
            dismissAllowingStateLoss()
        }
    }

    private fun onRequestReady(request: FetchRequest) {
        // For example, a label with a null subtitle adds no pair, but the default entry is still
        // set.
        request.defaultEntry = NativeAdViewHolder()

        val label = config.getLabel()
        val subtitle = config.getSubtitle()

        if (!label.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
            request.putPair(
                label,
                subtitle
            )
        }
    }

    private fun onAdEvent(result: TypedValue2<FetchRequest>) {
        DebugLog.logWarning(
            StringDecoder.decode(
                byteArrayOf(),
                0x3f
            ),
            DebugInfo.logPrefix() + StringCipher.decode(
                byteArrayOf(),
                0x3b
            ) + result
        )

        val activity = this.activity
        // A finishing or destroyed host gets no forwarded event; the dismissal still routes
        // through onDismiss, which may send CLOSED.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            dismissAllowingStateLoss()
            return
        }

        // Every event, including terminal ones, reaches the callback before the ordinal branches
        // run.
        resultCallback?.accept(result)

        // The loader's event types are matched by their position in the enum
        when (result.getMeta().ordinal) {
            // Hides the overlay, records the selection for onDismiss and enables the close button.
            3 -> {
                val overlay: View = binding.overlay
                overlay.visibility = View.GONE
                config.setSelected(true)
                bindCloseListener()
            }

            // Only a host activity that implements AdListener has its loading state turned off.
            4 -> if (activity is AdListener) {
                activity.setLoading(false)
            }

            6, 7 -> {
                // Cleared before dismissing so that onDismiss does not send a CLOSED event on top
                // of this terminal one.
                resultCallback = null
                dismissAllowingStateLoss()
            }
        }
    }

    class ResultConsumer(
        private val delegate: ResultCallback<AdEventType>
    ) : ResultCallback<TypedValue2<FetchRequest>> {
        override fun accept(result: TypedValue2<FetchRequest>) {
            delegate.accept(result.getMeta())
        }
    }

    override fun getTheme(): Int {
        return R.style.f1k
    }

    /**
     * Full width and height with top gravity make the dialog window cover the whole screen area.
     */
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL
}

/*
 * Builds a confirm dialog from settings gathered in a nested builder. Callers chain the builder's
 * with methods and then call create(), which constructs the dialog, stores it back on the builder
 * and applies the cancel flags. createContentView looks up the views, and it must have set them
 * before the init block reads the builder to fill or hide the title, message and buttons. A button
 * click runs the stored callback or listener and then, unless dismissOnClick is true, dismisses
 * the dialog that create() stored on the builder.
 */
package app.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lql.wlqx.R

/**
 * Confirm dialog with a title, a message and up to two buttons.
 */
class MessageDialog(builder: Builder) : BaseDialog(builder.context) {

    private lateinit var contentView: View

    private lateinit var primaryButton: Button

    private lateinit var secondaryButton: Button

    private lateinit var titleView: TextView

    private lateinit var messageView: TextView

    /**
     * Collects dialog settings. Each with method changes this builder and returns it for chaining,
     * so a later call to the same method overwrites an earlier one.
     */
    class Builder(val context: Context) {
        fun withTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * The resource is resolved right away through the builder's context, so the builder stores
         * the text itself and not the id.
         */
        fun withTitleRes(textRes: Int): Builder {
            title = getStringRes(textRes)
            return this
        }

        fun withTitleColor(color: Int): Builder {
            titleColor = color
            return this
        }

        fun withMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun withMessageRes(textRes: Int): Builder {
            message = getStringRes(textRes)
            return this
        }

        fun withMessageColor(color: Int): Builder {
            messageColor = color
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * Both overloads set hasPrimary, which is what makes the init block apply this text and
         * click handler. A null callback still wires the button, and a click then only dismisses
         * the dialog when dismissOnClick is false.
         */
        fun withPrimaryButton(textRes: Int, callback: ActionCallback?): Builder {
            primaryText = getStringRes(textRes)
            primaryCallback = callback
            hasPrimary = true
            return this
        }

        fun withPrimaryButton(text: CharSequence?, callback: ActionCallback?): Builder {
            primaryText = text
            primaryCallback = callback
            hasPrimary = true
            return this
        }

        fun withPrimaryButtonColor(color: Int): Builder {
            primaryButtonColor = color
            return this
        }

        /**
         * Calling either overload keeps the secondary button visible. Without such a call, init
         * hides it and gives the primary button a different background.
         */
        fun withSecondaryButton(textRes: Int, listener: ActionListener?): Builder {
            secondaryText = getStringRes(textRes)
            secondaryListener = listener
            hasSecondary = true
            return this
        }

        fun withSecondaryButton(text: CharSequence?, listener: ActionListener?): Builder {
            secondaryText = text
            secondaryListener = listener
            hasSecondary = true
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun withDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        // get string from StringRes, using the builder's context
        private fun getStringRes(textRes: Int): String {
            val resources = context.resources
            return resources.getString(textRes)
        }

        /**
         * Create MessageDialog and return it for the caller to show.
         */
        fun create(): BaseDialog {
            // The builder keeps this instance because the click handlers dismiss through
            // builder.dialog, and create() is the path that sets it.
            val dialog = MessageDialog(this)
            this.dialog = dialog
            // The later setCancelable call decides the final value, so the dialog ends up with the
            // builder's cancelable flag.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(cancelable)
            return dialog
        }

        // store the dialog instance to support dismiss
        var dialog: MessageDialog? = null

        var title: CharSequence? = null

        var message: CharSequence? = null

        var primaryText: CharSequence? = null

        var primaryCallback: ActionCallback? = null

        var secondaryText: CharSequence? = null

        var secondaryListener: ActionListener? = null

        // when false, the dialog cannot be canceled by pressing back key.
        private var cancelable = true

        // when true, the dialog will be canceled when touch outside.
        private var canceledOnTouchOutside = true

        // when true, the primary button gets primaryText and the click handler.
        var hasPrimary = false

        // hasSecondary true, display the secondary button, false hide it.
        var hasSecondary = false

        // when false, the dialog is dismissed after the primary or secondary button is clicked.
        // otherwise, you have to call dismiss by yourself.
        var dismissOnClick = false

        /**
         * A value of -1 means unset. Any other value is treated as a color resource id and
         * resolved with getColor in init, and the same rule holds for the two fields below.
         */
        var titleColor = -1

        var messageColor = -1

        var primaryButtonColor = -1

        /**
         * Only positive values are applied to the message view, so 0 keeps the gravity from the
         * layout.
         */
        var gravity = 0

    }

    /**
     * This block runs after the superclass constructor. The lateinit views must already be
     * assigned by createContentView, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    init {
        // A null or empty title hides the title view instead of leaving a blank line, and the
        // message is handled the same way below.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView!!.text = builder.title
        } else {
            titleView!!.visibility = View.GONE
        }

        if (builder.messageColor != -1) {
            messageView!!.setTextColor(context.resources.getColor(builder.messageColor))
        }
        if (builder.titleColor != -1) {
            titleView!!.setTextColor(context.resources.getColor(builder.titleColor))
        }
        if (builder.primaryButtonColor != -1) {
            primaryButton!!.setTextColor(context.resources.getColor(builder.primaryButtonColor))
        }

        // When hasPrimary is false, the button keeps whatever text the layout gives it and gets no
        // click listener here.
        if (builder.hasPrimary) {
            primaryButton!!.text = builder.primaryText
            // expose click event
            primaryButton!!.setOnClickListener { view ->
                onPrimaryClick(
                    builder, view
                )
            }
        }

        if (builder.hasSecondary) {

            secondaryButton!!.text = builder.secondaryText

            // expose click event
            secondaryButton!!.setOnClickListener { view ->
                onSecondaryClick(
                    builder, view
                )
            }
        } else {
            // With no secondary button, the primary button is switched to another background
            // drawable.
            secondaryButton!!.visibility = View.GONE
            primaryButton!!.setBackgroundResource(R.drawable.ke8)
        }


        if (!TextUtils.isEmpty(builder.message)) {
            messageView!!.text = builder.message
        } else {
            messageView!!.visibility = View.GONE
        }

        if (builder.gravity > 0) {
            messageView!!.gravity = builder.gravity
        }
    }
    /**
     * Inflates the layout with no parent and caches the title, message and button views that init
     * configures afterwards.
     */
    override fun createContentView(): View {

        contentView = inflater.inflate(R.layout.xxv, null)
        titleView = contentView.findViewById<View>(R.id.upm) as TextView
        // initialize button
        primaryButton = contentView.findViewById<View>(R.id.mnn) as Button
        secondaryButton = contentView.findViewById<View>(R.id.eiy) as Button
        messageView = contentView.findViewById<View>(R.id.ixo) as TextView

        return contentView
    }
    /**
     * The optional callback runs before any dismissal, so it runs while the dialog is still
     * showing. The dismiss happens only when dismissOnClick is false and goes through the instance
     * that create() stored.
     */
    private fun onPrimaryClick(builder: Builder, view: View) {
        if (builder.primaryCallback != null) {
            builder.primaryCallback!!.onClick()
        }
        if (!builder.dismissOnClick) {
            builder.dialog!!.dismiss()
        }
    }

    /**
     * Follows the same order as the primary handler but uses the secondary listener, so both
     * buttons share the dismissOnClick rule.
     */
    private fun onSecondaryClick(builder: Builder, view: View) {
        if (builder.secondaryListener != null) {
            builder.secondaryListener!!.onClick()
        }
        if (!builder.dismissOnClick) {
            builder.dialog!!.dismiss()
        }
    }
}

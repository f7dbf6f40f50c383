/*
 * Shows a text message in an overlay built from a layout resource, and slides its icon in when the
 * overlay first appears. A suppressed flag freezes the banner: while it is set, neither showing
 * nor hiding has any effect.
 */
package app.ui.banner

import android.app.Activity
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.dialog.DismissibleOverlay
import com.lql.wlqx.R

class MessageBanner(activity: Activity) : DismissibleOverlay(activity, R.layout.zkb) {

    private val messageText: TextView = view.findViewById(R.id.xus)
    private val iconView: ImageView = view.findViewById(R.id.qt0)
    private val slideAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.avy)
    /**
     * While true, showMessage and hide return at once, so the banner keeps its current visibility
     * and text.
     */
    var suppressed = false

    fun showMessage(message: String?) {
        if (suppressed) return
        // Null or empty messages are ignored, so neither the text nor the visibility changes.
        if (!TextUtils.isEmpty(message)) {
            // The animation and show run only when the banner goes from hidden to visible. An
            // already visible banner just gets the new text.
            if (!isVisible) {
                iconView.startAnimation(slideAnimation)
                super.show()
            }
            messageText.text = message
        }
    }

    override fun hide() {
        if (suppressed) return
        iconView.clearAnimation()
        super.hide()
    }

    /**
     * Unlike showMessage, this never shows the banner and ignores suppressed. A hidden banner
     * keeps its old text.
     */
    fun update(text: String) {
        if (isVisible) {
            messageText.text = text
        }
    }
}

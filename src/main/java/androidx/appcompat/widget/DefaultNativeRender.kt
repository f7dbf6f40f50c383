package androidx.appcompat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.render.AdViewRenderer
import app.overlay.control.ActionIds
import com.lql.wlqx.R

/** The renderer the ad loader falls back on: a native ad as a card of media, icon, title, text and action button. */
class DefaultNativeRender : AdViewRenderer() {

    private var root: View? = null

    override val layoutId: Int
        get() = R.layout.default_native_render

    override fun getRoot(context: Context, parent: ViewGroup, adView: ActionIds): View {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        root = view
        setView(view)
        return view
    }

    override val mediaContainer: ViewGroup?
        get() = root?.findViewById(R.id.default_native_media)

    override val iconView: ImageView?
        get() = root?.findViewById(R.id.default_native_icon)

    override val titleView: TextView?
        get() = root?.findViewById(R.id.default_native_title)

    override val descView: TextView?
        get() = root?.findViewById(R.id.default_native_desc)

    override val actionButtonView: TextView?
        get() = root?.findViewById(R.id.default_native_action)
}

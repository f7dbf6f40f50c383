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

/** Renders a native ad over a whole page: its media, icon, title, text, action button and close button. */
open class FullNativeRender : AdViewRenderer() {

    private var root: View? = null

    override val layoutId: Int
        get() = R.layout.pages_native_full

    override fun getRoot(context: Context, parent: ViewGroup, adView: ActionIds): View {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        root = view
        setView(view)
        return view
    }

    override val mediaContainer: ViewGroup?
        get() = root?.findViewById(R.id.native_full_media)

    override val iconView: ImageView?
        get() = root?.findViewById(R.id.native_full_icon)

    override val titleView: TextView?
        get() = root?.findViewById(R.id.native_full_title)

    override val descView: TextView?
        get() = root?.findViewById(R.id.native_full_desc)

    override val actionButtonView: TextView?
        get() = root?.findViewById(R.id.native_full_action)

    override val closeView: View?
        get() = root?.findViewById(R.id.native_full_close)
}

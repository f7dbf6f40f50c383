package androidx.appcompat.widget

import com.lql.wlqx.R

/** The renderer the ad loader falls back on: a native ad as a card of media, icon, title, text and action button. */
class DefaultNativeRender : FullNativeRender() {

    override val layoutId: Int
        get() = R.layout.default_native_render
}

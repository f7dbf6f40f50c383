/*
 * Inflates a title bar layout into this FrameLayout through data binding and exposes the binding
 * along with chainable setters for the title and the back action. The back icon's click listener
 * is registered once and calls whichever onBackClick lambda is current, so replacing the lambda
 * later needs no new listener.
 */
package com.lorviren

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.widget.databinding.TitleBarBinding
import com.lql.wlqx.R

class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    val binding: TitleBarBinding

    @JvmField
    var onBackClick: () -> Unit = {}

    init {
        // Passing this with attachToParent true adds the inflated root as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.p3l, this, true)
        binding.backIcon.setOnClickListener {
            onBackClick.invoke()
        }
    }

    fun setTitle(title: String): TitleBarView {
        binding.title.text = title
        return this
    }

    fun setOnBackClick(listener: () -> Unit): TitleBarView {
        onBackClick = listener
        return this
    }

    fun setBackIcon(resId: Int) {
        binding.backIcon.setImageResource(resId)
    }

    fun setBackIconColor(color: Int) {
        // ImageView.setColorFilter with an int tints the icon using SRC_ATOP.
        binding.backIcon.setColorFilter(color)
    }

    companion object {
        /** The title bars' display mode: 0, the plain bar. */
        @JvmStatic
        var mode: Int = 0
    }

}

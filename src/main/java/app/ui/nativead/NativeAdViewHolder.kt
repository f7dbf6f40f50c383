/*
 * Renders a native ad into an inflated layout and exposes that layout's views to the
 * AdViewRenderer base through property getters. getRoot inflates the layout and starts its
 * animation, and every view getter reads the binding that call stored.
 */
package app.ui.nativead

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.render.AdViewRenderer
import app.databinding4.NativeAdBinding
import app.overlay.control.ActionIds
import com.lql.wlqx.R

class NativeAdViewHolder : AdViewRenderer() {
    /**
     * Set only by getRoot. Reading any view getter before then throws
     * UninitializedPropertyAccessException, and each later getRoot call replaces it.
     */
    private lateinit var binding: NativeAdBinding

    override val layoutId: Int get() = R.layout.ba0

    override fun getRoot(context: Context, parent: ViewGroup, nativeAdView: ActionIds): View {
        // attachToRoot is false, so the returned root is not yet added to parent.
        binding = NativeAdBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.animationView.apply {
            setAnimation(R.raw.bvv)
            // INFINITE keeps the animation repeating without end once it starts.
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
        return binding.root
    }

    override val logoView: ImageView get() = binding.logoView
    override val iconView: ImageView get() = binding.iconView
    override val mediaContainer: ViewGroup get() = binding.mediaContainer
    override val titleView: TextView get() = binding.titleView
    override val descView: TextView get() = binding.descView
    override val closeView: View get() = binding.closeView
}

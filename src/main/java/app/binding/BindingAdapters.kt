/*
 * Data binding adapters that map layout attributes to view state: text colors taken from
 * ThemeColors, plain or animated visibility, activated and selected flags, Glide image loading
 * with shape transforms, vertical RecyclerView setup, and backgrounds chosen by an enabled flag.
 * The generated binding code calls each function when its bound values change. No state is shared
 * between them, so they can run in any order.
 */
package app.binding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ThemeColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.logging2.Logs
import app.strings.TextDecoder
import com.strings.codec.util.StringDecoder

/**
 * True gives the theme's primary color. False gives a fixed color parsed from a decoded string.
 */
@BindingAdapter("isDataHintColor")
fun TextView.setDataHintColor(isDataHintColor: Boolean) {
    if (isDataHintColor){
        setTextColor(ThemeColors.getPrimaryColor(context))
    }else{
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 141)))
    }
}

/**
 * The mapping is the reverse of the hint adapter: true gives the secondary color and false gives
 * the primary one.
 */
@BindingAdapter("isDataTextColor")
fun TextView.setDataTextColor(isDataTextColor: Boolean) {
    if (isDataTextColor){
        setTextColor(ThemeColors.getSecondaryColor(context))
    }else{
        setTextColor(ThemeColors.getPrimaryColor(context))
    }
}

@BindingAdapter("isGone")
fun View.setGone(isGone:Boolean){
    visibility = if (isGone) View.GONE else View.VISIBLE
}

@BindingAdapter("isActive")
fun View.setActive(isActive: Boolean){
    this.isActivated = isActive
}

@BindingAdapter("isSelected")
fun View.setSelected(isSelected: Boolean){
    this.isSelected = isSelected
}

/**
 * Animates the change by starting a delayed transition on the parent, so sibling views move
 * smoothly.
 */
@BindingAdapter("isAnimGone")
fun View.setAnimGone(isGone:Boolean){
    val visibility = if ( isGone) View.GONE else View.VISIBLE
    // Checking first means rebinding an unchanged value starts no transition. A view without a
    // ViewGroup parent changes visibility with no animation.
    if (this.visibility != visibility) {
        ((parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) })
        this.visibility = visibility
    }
}

/**
 * With requireAll false, any subset of these attributes can be bound.
 */
@BindingAdapter(
    value = ["url", "circle", "corners", "leftTopCorners","leftBottomCorners","rightBottomCorners", "rightTopCorners", "defResId", "errResId", "thumbnail"],
    requireAll = false
)
fun ImageView.loadImage(
    loadUrl: String?,
    isCircle: Boolean = false,
    corners:Int = 0,
    leftTop: Int = 0,
    leftBottom: Int = 0,
    rightBottom: Int = 0,
    rightTop: Int = 0,
    @DrawableRes defRes: Int = 0,
    @DrawableRes errRes: Int = defRes,
    thumbnail: Float = 1.0f,
) {
    // Glide rejects requests for a destroyed Activity, so binding after destruction does nothing.
    if ((context as? Activity)?.isDestroyed == true) {
        return
    }

    // Passing any transform replaces Glide's own scaleType handling, so the scale type is mapped
    // by hand here. For example, FIT_XY falls through to CenterCrop. It is used only when no shape
    // is requested.
    val baseTransform = when (this.scaleType) {
        ImageView.ScaleType.FIT_CENTER -> FitCenter()
        ImageView.ScaleType.CENTER_INSIDE-> CenterInside()
        else -> CenterCrop()
    }
    // If Glide.with throws, the failure is logged and the image stays as it was.
    val requestManager = try {
        Glide.with(this)
    } catch (e: Throwable) {
        Logs.debug(TextDecoder.decode(byteArrayOf(), 74) + e.message)
        return
    }
    requestManager
        .load(loadUrl)
        .transform(*when{
            isCircle->{
                arrayOf(CircleCrop())
            }
            corners>0->{
                arrayOf(RoundedCorners(corners))
            }
            (leftTop>0||leftBottom>0||rightTop>0||rightBottom>0)-> {
                // The radii are passed in the order left-top, left-bottom, right-top,
                // right-bottom, which differs from the attribute order.
                arrayOf(RoundedCornersTransformation(context, leftTop.toFloat(), leftBottom.toFloat(), rightTop.toFloat(), rightBottom.toFloat()))
            }
            else->{
                arrayOf(baseTransform)
            }
        })
        .placeholder(defRes)
        .error(errRes)
        .into(this)
}

@BindingAdapter(
    value = ["imageFromUrl", "circleCrop", "placeHolder"],
    requireAll = false
)
fun ImageView.loadImageFromUrl(
    loadUrl: String?,
    circleCrop: Boolean? = false,
    placeHolder: Drawable?
) {
    // A null or empty URL skips Glide and shows the placeholder directly. A null placeholder
    // clears the image.
    if (loadUrl.isNullOrEmpty()) {
        setImageDrawable(placeHolder)
        return
    }
    val requestManager = try {
        Glide.with(this)
    } catch (e: Throwable) {
        Logs.debug(TextDecoder.decode(byteArrayOf(), 155) + e.message)
        return
    }

    val request = requestManager.load(loadUrl)
        .run {
            // The one drawable serves as both placeholder and error image. Without it, the request
            // is left unchanged.
            placeHolder?.let { placeholder(it).error(it) } ?: this
        }

    // Add CircleCrop transformation only if it is true
    if (circleCrop == true) {
        request.circleCrop().into(this)
    } else {
        // dontTransform stops Glide from applying its scaleType-based transform.
        request.dontTransform().into(this)
    }
}

@BindingAdapter(value = ["bindVerticalLayout", "stackFromEnd"], requireAll = false)
fun RecyclerView.setVerticalLayout(adapter: RecyclerView.Adapter<*>?,stackFromEnd: Boolean = false) {
    // A null adapter returns early and leaves the current layout manager and adapter in place.
    adapter?: return
    val layoutManager = LinearLayoutManager(context)
    // When stackFromEnd is true, items are laid out from the bottom of the list.
    layoutManager.stackFromEnd = stackFromEnd
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    this.layoutManager = layoutManager;
    itemAnimator = DefaultItemAnimator()
    this.adapter = adapter
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
/**
 * Data binding picks between the two android:src adapters by the bound value's type: an Int
 * resource ID or a Bitmap.
 */
@BindingAdapter("android:src")
fun ImageView.setSrcResource(value: Int) {
    setImageResource(value)
}

@BindingAdapter("android:src")
fun ImageView.setSrcBitmap(value: Bitmap) {
    setImageBitmap(value)
}

@BindingAdapter(value = ["enable", "enableBackground", "disEnableBackground"], requireAll = false)
fun View.setEnableBackground(
    enable: Boolean,
    @DrawableRes
    enableBackground: Int = 0,
    @DrawableRes
    disEnableBackground: Int = 0
) {
    // A resource ID of 0, including an unbound one, removes the background.
    if (enable) {
        setBackgroundResource(enableBackground)
    } else {
        setBackgroundResource(disEnableBackground)
    }
}

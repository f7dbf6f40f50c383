/*
 * Supplies pixel sizes for layout from a single object that fetches the application context
 * through AppHolder. Most getters read their cached field, and when it is 0 they compute the value
 * from display metrics, dimension resources or dp conversion, then store it. A setter overrides a
 * cached value, and setting 0 makes the next getter compute it again. Status bar height is looked
 * up fresh on every call, and the column helpers split a given or screen width into equal slots.
 */
package app.base.ui

import android.content.Context
import android.content.res.Resources
import app.strings.codec.TextDecoder
import com.codec.text.util.StringDecoder
import com.lql.wlqx.R
import common.ext.units.dpToPx
import kotlin.math.roundToInt

/**
 * Screen and dimension metrics.
 * - Lazy context retrieval via AppHolder.
 * - Values are computed on first use and cached; each cached value can be overridden by its setter.
 */
object ScreenMetrics {

    /**
     * Because defaultPadding reads context while the object is being initialised, the application
     * is fetched as soon as ScreenMetrics is first touched.
     */
    private val applicationProvider: Lazy<Context> = lazy {
        AppHolder.getApplication()
    }
    private val context: Context
        get() = applicationProvider.value

    /**
     * A value of 0 means not computed yet, so a real size of 0 can never stay cached.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var titleBarHeight = 0
    private var footerHeight = 0
    private var horizontalMargin = 0
    private var dividerWidth = 0
    /**
     * Computed once when the object is initialised; it has no setter and is never recomputed.
     */
    private val defaultPadding = context.dpToPx(48)

    fun setScreenWidth(width: Int) { screenWidth = width }
    fun setScreenHeight(height: Int) { screenHeight = height }
    fun setTitleBarHeight(height: Int) { titleBarHeight = height }
    fun setFooterHeight(height: Int) { footerHeight = height }
    fun setHorizontalMargin(margin: Int) { horizontalMargin = margin }
    fun setDividerWidth(width: Int) { dividerWidth = width }

    fun getScreenWidth(): Int {
        if (screenWidth == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }

    fun getScreenHeight(): Int {
        if (screenHeight == 0) {
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * Looks up the system status bar height on every call; 0 if the resource is missing.
     */
    fun getStatusBarHeight(): Int {
        val system = Resources.getSystem()
        // getIdentifier takes a resource name, type and package, here built from decoded strings,
        // and returns 0 when no such resource exists.
        val resourceId = system.getIdentifier(
            StringDecoder.decode(byteArrayOf(), 103),
            StringDecoder.decode(byteArrayOf(), 181),
            TextDecoder.decode(byteArrayOf(), 151)
        )
        return if (resourceId != 0) {
            system.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getTitleBarHeight(): Int {
        if (titleBarHeight == 0) {
            titleBarHeight = context.resources.getDimensionPixelOffset(R.dimen.v8r)
        }
        return titleBarHeight
    }

    fun getFooterHeight(): Int {
        if (footerHeight == 0) {
            footerHeight = context.resources.getDimensionPixelOffset(R.dimen.lj8)
        }
        return footerHeight
    }

    fun getHorizontalMargin(): Int {
        if (horizontalMargin == 0) {
            horizontalMargin = context.dpToPx(24)
        }
        return horizontalMargin
    }

    fun getDividerWidth(): Int {
        if (dividerWidth == 0) {
            dividerWidth = context.dpToPx(1)
        }
        return dividerWidth
    }

    fun getDefaultPadding(): Int = defaultPadding

    fun computeColumnWidth(
        availableWidth: Int,
        columns: Int,
        spacing: Int,
        paddingStart: Int,
        paddingEnd: Int
    ): Int {
        // columns must be at least 1. For example, width 1080, 3 columns, spacing 12 and padding
        // 24 and 24 give 1080 - 48 - 24 = 1008, so each slot is 336.
        val totalSpacing = (columns - 1) * spacing
        val horizontalSpace = availableWidth - paddingStart - paddingEnd - totalSpacing
        // Float division with rounding means 1000 / 3 gives 333, so the slots together can miss
        // the space by a pixel or so.
        val slotWidth = horizontalSpace.toFloat() / columns
        return slotWidth.roundToInt()
    }

    fun computeScreenColumnWidth(
        columns: Int,
        spacing: Int,
        paddingStart: Int,
        paddingEnd: Int
    ): Int = computeColumnWidth(
        availableWidth = getScreenWidth(),
        columns = columns,
        spacing = spacing,
        paddingStart = paddingStart,
        paddingEnd = paddingEnd
    )
}

/*
 * Data binding for a layout of six views. Its only work is to give the button a rounded gradient
 * background. A single dirty bit is set by invalidateAll and consumed by executeBindings. That
 * pass finds the Application, through a cached holder or by reflection, to scale the corner radius
 * by screen density. It then builds a GradientDrawable from decoded colour strings. The binding
 * has no variables or observable fields.
 */
package app.ui.util.binding

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import sdk.runtime.env.state.RuntimeState as ContextHolder
import app.color.gradient.ShapeType
import app.logging2.Logs
import app.runtime.text.strings.codec.TextDecoder
import app.gradient.GradientConfig as DrawableBuilder
import com.core.text.codec.StringDecoder
import com.lql.wlqx.R
import com.lorviren.InsetAwareView

/**
 * Array slots are 0 root, 1 button, 2 inset view, 3 image, 4 and 5 text views. Slots 2 to 5 come
 * from the companion's id table. Slots 0 and 1 are found by mapBindings from the layout's binding
 * tags.
 */
open class BackgroundBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BackgroundBinding(
    bindingComponent,
    root,
    0,
    bindings[2] as InsetAwareView,
    bindings[4] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[3] as AppCompatImageView,
    bindings[1] as AppCompatButton
) {
    /**
     * Starts with all bits set until init's invalidateAll narrows it to the one bit this class
     * uses.
     */
    private var dirtyFlags = -1L
    private val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    init {
        // Clears the binding tags found during mapping, and setRootTag links the root to this
        // binding before the first rebind is requested.
        rootLayout.tag = null
        button.tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds)
    )

    /**
     * The flags are read and cleared under the lock so that an invalidation arriving mid-bind is
     * kept for the next pass.
     */
    public override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        if (dirty and 1L != 0L) {
            val target: View = button
            val builder = DrawableBuilder(ShapeType.RECTANGLE)
            val config = builder.config

            // Without a registered Application, fall back to looking it up via reflection
            var application = ContextHolder.application
            if (application == null) {
                Logs.logDebugMessage("DrawableBuilder", "reflectContext called")
                // Tries ActivityThread.currentApplication first, then
                // AppGlobals.getInitialApplication. A null result becomes a NullPointerException
                // so it falls through to the next try, and if both fail an IllegalStateException
                // ends the bind.
                application = try {
                    (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
                        ?: throw NullPointerException("null cannot be cast to non-null type android.app.Application"))
                            as Application
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        (Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null)
                            ?: throw NullPointerException("null cannot be cast to non-null type android.app.Application"))
                                as Application
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        throw IllegalStateException("reflect Context error,\u9ad8\u7248\u672c\u5e9f\u5f03\u53cd\u5c04\u540e\u5efa\u8bae\u81ea\u5df1\u8d4b\u503c")
                    }
                }
                // Caches the result so later binds skip reflection.
                ContextHolder.application = application
            }
            val resources = application.resources
            // 24 dp in pixels, for example 24 × 2.625 = 63 px.
            config.cornerRadius = 24.0f * resources.displayMetrics.density

            val startColor = TextDecoder.decode(byteArrayOf(), 67)
            val endColor = TextDecoder.decode(byteArrayOf(), 110)
            val centerColor = StringDecoder.decode(byteArrayOf(), 6)
            // A centre colour that is the literal text "null" or empty is dropped, giving a
            // two-colour gradient.
            if (centerColor != "null" && centerColor.length != 0) {
                builder.config.setGradient(0, startColor, endColor, centerColor)
            } else {
                builder.config.setGradient(0, startColor, endColor, null)
            }

            val shapeConfig = builder.config
            val drawable: GradientDrawable
            if (shapeConfig.colors != null) {
                // Only multiples of 45 after the remainder pick a direction, for example 405 → 45
                // → BL_TR. Other values such as 30 or -90 (Kotlin keeps the sign) fall back to
                // LEFT_RIGHT.
                val orientation = when (shapeConfig.angle % 360) {
                    0 -> GradientDrawable.Orientation.LEFT_RIGHT
                    45 -> GradientDrawable.Orientation.BL_TR
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    135 -> GradientDrawable.Orientation.BR_TL
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    225 -> GradientDrawable.Orientation.TR_BL
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    315 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                drawable = GradientDrawable(orientation, shapeConfig.colors)
            } else {
                // With no colours the fill is colour 0, which is fully transparent.
                drawable = GradientDrawable()
                drawable.setColor(0)
            }
            val cornerRadius = shapeConfig.cornerRadius
            // A zero radius is skipped, leaving square corners.
            if (cornerRadius != 0.0f) {
                drawable.setCornerRadius(cornerRadius)
            }
            drawable.setShape(shapeConfig.gradientType)
            // Each bind installs a new drawable, replacing any earlier background.
            target.background = drawable
        }
    }

    /**
     * True while the dirty bit awaits executeBindings; there are no child bindings to check.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Sets the single bit and schedules a rebind, which later runs executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L
        }
        requestRebind()
    }

    /**
     * With no observable fields, no change ever triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts any variable id and ignores the value, so nothing is invalidated.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    companion object {
        private val includedLayouts = null
        /**
         * Maps view ids to binding array slots 2 to 5. includedLayouts is null because the layout
         * includes no other layouts.
         */
        private val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.h_z, 2)
            viewsWithIds.put(R.id.l_8, 3)
            viewsWithIds.put(R.id.mtg, 4)
            viewsWithIds.put(R.id.r7v, 5)
        }
    }
}

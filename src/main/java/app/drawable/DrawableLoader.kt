package app.drawable

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.sdk.core.util.DebugFlags

/**
 * Loads an app drawable with the given alpha (0-255).
 */
object DrawableLoader {
    fun loadDrawable(resId: Int, alpha: Int): Drawable? =
        ResourcesCompat.getDrawable(DebugFlags.application.resources, resId, null)?.mutate()?.also { it.alpha = alpha }
}

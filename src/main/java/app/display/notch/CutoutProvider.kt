/*
 * Gives the default notch-detection strategy: hasCutout reports no cutout, and getStatusBarInsets
 * looks up a status bar height dimension by name and turns it into an inset Rect on the edge that
 * matches the current display rotation. Subclasses override hasCutout and inherit this inset path
 * unless they replace it.
 */
package app.display.notch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import com.textguard.runtime.util.StringDecoder
import java.lang.reflect.InvocationTargetException

open class CutoutProvider {

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  open fun hasCutout(context: Context): Boolean {
    // Default answer, so SafeAreaHelper returns an empty Rect for brands that get this base
    // provider.
    return false
  }

  @SuppressLint("DiscouragedApi", "InternalInsetResource")
  open fun getStatusBarInsets(context: Context): Rect {
    val res = context.resources
    val resourceId = res.getIdentifier(
      StringDecoder.decode(byteArrayOf(), 39),
      StringDecoder.decode(byteArrayOf(), 239),
      StringDecoder.decode(byteArrayOf(), 115)
    )
    var statusBarHeight = 0
    // getIdentifier returns 0 when no such resource exists, so the height stays 0 and the result
    // is an all-zero Rect.
    if (resourceId > 0) {
      statusBarHeight = res.getDimensionPixelOffset(resourceId)
    }

    return getRotatedInsets(context, statusBarHeight)
  }

  // Places the inset on the screen edge that is currently on top
  fun getRotatedInsets(context: Context, inset: Int): Rect {
    val windowService =
      context.getSystemService(StringDecoder.decode(byteArrayOf(), 181)) as WindowManager
    val rotation = windowService.defaultDisplay.rotation
    // Example: an inset of 80 at ROTATION_90 gives Rect(80, 0, 0, 0), a left inset, while
    // ROTATION_180 falls to else and gives no inset.
    return when (rotation) {
      Surface.ROTATION_0 -> {
        Rect(0, inset, 0, 0)
      }

      Surface.ROTATION_90 -> {
        Rect(inset, 0, 0, 0)
      }

      Surface.ROTATION_270 -> {
        Rect(0, 0, inset, 0)
      }

      else -> {
        Rect(0, 0, 0, 0)
      }
    }
  }
}

/*
 * Computes the part of an activity window that a display cutout does not cover. It takes the
 * visible window frame first, then subtracts cutout insets from its edges. Above Android P the
 * insets come from the window's DisplayCutout, on O and P they come from a CutoutProvider chosen
 * by the upper-cased device brand, and below O nothing is subtracted. hasCutout uses the same
 * version split.
 */
package app.display.notch

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.DisplayCutout
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import app.protect.text.internal.codec.StringCipher
import com.textguard.runtime.util.StringDecoder
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.jvm.JvmStatic

object SafeAreaHelper {

  // Visible window frame shrunk by the display cutout's safe insets
  @JvmStatic
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun getSafeAreaInsets(activity: Activity): Rect {
    var activityFrame = getVisibleFrame(activity)
    val cutoutRect = when {
      // The comparison is strict, so API 28 itself takes the provider branch.
      Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> getCutoutSafeInsets(activity)
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> getCutoutRectApi26(activity)
      else -> Rect(0, 0, 0, 0)
    }

    // Example: frame (0, 0, 1080, 2340) with insets (0, 90, 0, 0) becomes (0, 90, 1080, 2340); the
    // frame Rect is changed in place and returned.
    activityFrame.left += cutoutRect.left
    activityFrame.top += cutoutRect.top
    activityFrame.right -= cutoutRect.right
    activityFrame.bottom -= cutoutRect.bottom
    return activityFrame
  }
  
  @RequiresApi(Build.VERSION_CODES.P)
  private fun getDisplayCutout(activity: Activity): DisplayCutout? {
    // The cast needs rootWindowInsets to be non-null, which holds only once the decor view is
    // attached to a window.
    return (activity.window.decorView.rootWindowInsets as WindowInsets).displayCutout
  }

  @RequiresApi(Build.VERSION_CODES.P)
  private fun getCutoutSafeInsets(activity: Activity): Rect {
    val displayCutout = getDisplayCutout(activity)

    return if (displayCutout == null)
      Rect()
    else
      Rect(
        displayCutout.safeInsetLeft,
        displayCutout.safeInsetTop,
        displayCutout.safeInsetRight,
        displayCutout.safeInsetBottom
      )
  }

  private fun getVisibleFrame(activity: Activity): Rect {
    val visibleFrame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    return visibleFrame
  }
  
  @RequiresApi(Build.VERSION_CODES.O)
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  private fun getCutoutRectApi26(activity: Activity): Rect {
    val provider = createProvider()
    return if (provider.hasCutout(activity)) {
        provider.getStatusBarInsets(activity)
    } else {
        Rect()
    }
  }

  private val brand: String
    get() = Build.BRAND

  // Picks a vendor-specific provider by device brand
  @RequiresApi(Build.VERSION_CODES.O)
  private fun createProvider(): CutoutProvider {
    // Upper-casing with the root locale keeps the match independent of the device language; brands
    // that match nothing get the base provider, which reports no cutout.
    return when (brand.uppercase(Locale.ROOT)) {
      StringDecoder.decode(byteArrayOf(), 197) -> ReflectNotchChecker()
      StringCipher.decode(byteArrayOf(), 125) -> DimenNotchProvider()
      StringDecoder.decode(byteArrayOf(), 16) -> FeatureCutoutProvider()
      StringCipher.decode(byteArrayOf(), 31) -> ReflectNotchProvider()
      else -> CutoutProvider()
    }
  }
  
  @JvmStatic
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun hasCutout(activity: Activity): Boolean {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        // On API 29 and higher, any non-null DisplayCutout counts as a cutout, whatever its
        // insets.
        return getDisplayCutout(activity) != null
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return createProvider().hasCutout(activity)
    }
    return false
  }
  
  private fun logDebug(o: Any) {
    Log.d(StringDecoder.decode(byteArrayOf(), 42), o.toString())
  }
}

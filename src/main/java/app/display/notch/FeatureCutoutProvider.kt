/*
 * Detects a cutout through a package manager system feature check and keeps the base class insets.
 */
package app.display.notch

import android.content.Context
import app.protect.text.internal.codec.StringCipher

class FeatureCutoutProvider : CutoutProvider() {

  override fun hasCutout(context: Context): Boolean {
    return context.packageManager.hasSystemFeature(StringCipher.decode(byteArrayOf(), 89))
  }
}

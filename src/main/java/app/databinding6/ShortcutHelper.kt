/*
 * Adds one dynamic launcher shortcut that opens SplashActivity. Its id, short label and intent
 * action come from decoded strings, and its icon from a drawable resource. On devices below API 25
 * nothing happens.
 */
package app.databinding6

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.runtime.text.strings.codec.TextDecoder
import com.core.text.codec.StringDecoder
import com.garlaTix.oOoo.splash.SplashActivity
import com.lql.wlqx.R

object ShortcutHelper {

    @JvmStatic
    fun addShortcut(context: Context) {
        // Dynamic shortcuts are only available from API 25, so older devices skip the whole block.
        if (Build.VERSION.SDK_INT >= 25) {
            val pinShortcutInfo =
                ShortcutInfoCompat.Builder(context, StringDecoder.decode(byteArrayOf(), 220))
                    .setShortLabel(StringDecoder.decode(byteArrayOf(), 47))
                    .setIcon(IconCompat.createWithResource(context, R.drawable.o74))
                    .setIntent(
                        Intent(
                            TextDecoder.decode(byteArrayOf(), 239),
                            null,
                            context,
                            SplashActivity::class.java
                        )
                    ).build()
            // Uses a one-element list. With ShortcutManager, adding a dynamic shortcut whose id
            // already exists updates that entry instead of adding a second one.
            ShortcutManagerCompat.addDynamicShortcuts(context, mutableListOf(pinShortcutInfo))
        }
    }
}

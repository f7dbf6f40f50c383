/*
 * Implements the PushChannel contract on the Heytap push SDK. initialize stores the Context and
 * starts HeytapPushManager, getChannel reports PushPlatform.HEYTAP, and
 * requestNotificationPermission asks the SDK for notification permission. initialize must run
 * first, because the permission request reads the stored context and only logs and returns while
 * it is null.
 */
package app.databinding.mapper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.logging2.Logs
import app.core.push.api.PushPlatform
import app.core.push.api.channel.PushChannel
import app.security.strings.codec.impl.TextDecoder
import com.heytap.mcssdk.PushService
import com.heytap.msp.push.HeytapPushManager
import com.textguard.core.codec.StringDecoder

class HeytapPushChannel : PushChannel {
    /**
     * Null until initialize runs, and set before the SDK init, so it is kept even if that init
     * throws.
     */
    private var context: Context? = null

    override fun initialize(context: Context, isDebug: Boolean) {
        this.context = context
        Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 176), TextDecoder.decode(byteArrayOf(), 122))
        // Any Exception from HeytapPushManager.init is swallowed, so initialize never fails for
        // its caller.
        try {
            HeytapPushManager.init(context, isDebug)
        } catch (e: Exception) {
            // Initialization failures of the push SDK are ignored
        }
    }

    override fun getChannel(): PushPlatform {
        return PushPlatform.HEYTAP
    }

    override fun requestNotificationPermission() {
        val ctx = context ?: run {
            Logs.wtfMessageAlt(StringDecoder.decode(byteArrayOf(), 179), StringDecoder.decode(byteArrayOf(), 103))
            return
        }
        // On API level 32 and above the method only logs a warning and returns without asking.
        if (Build.VERSION.SDK_INT >= 32) {
            Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 88), TextDecoder.decode(byteArrayOf(), 220))
            return
        }
        // The request goes through PushService only when the decoded permission is not already
        // granted.
        if (ContextCompat.checkSelfPermission(ctx, TextDecoder.decode(byteArrayOf(), 247)) != PackageManager.PERMISSION_GRANTED) {
            PushService.getInstance().requestNotificationPermission()
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 100)
    }
}

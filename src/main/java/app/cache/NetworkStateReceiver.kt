/*
 * Keeps a process-wide network-availability flag that a broadcast receiver updates once register
 * has attached it to a context. Each broadcast's connection-type extra is checked first: any value
 * other than 2 or 5 clears the flag. Otherwise the connection-state extra decides the flag. The
 * flag is volatile so other threads see the latest write, and it stays false until a matching
 * broadcast arrives.
 */
package app.cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.logging2.Logs
import app.util.strings.helper.StringHelper
import app.util.text.helper.MiscHelper
import com.strings.codec.core.StringDecoder

/**
 * Network changes receiver
 */
object NetworkStateReceiver {

    @JvmStatic
    val logger = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 167))

    @Volatile
    private var networkAvailable = false

    /**
     * Get network availability.
     *
     */
    fun isNetworkAvailable(): Boolean {
        return networkAvailable
    }

    /**
     * Set network availability.
     *
     */
    @JvmStatic
    fun setNetworkAvailable(value: Boolean) {
        networkAvailable = value
    }


    /**
     * Registration receiver
     * @param context
     */
    fun register(context: Context) {
        val filter = IntentFilter(StringDecoder.decode(byteArrayOf(), 58))
        // Any Throwable from registration is swallowed, so the flag simply keeps its last value,
        // false initially.
        try {
            context.registerReceiver(receiver, filter)
        } catch (_: Throwable) {
            // Registration failures are ignored
        }
    }


    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectionType = intent.getIntExtra(
                StringHelper.decode(byteArrayOf(), 149),
                -1,
            )

            // A missing extra yields -1 and, like any other unaccepted type, marks the network
            // unavailable before the state extra is read.
            if (connectionType != 2 &&
                connectionType != 5
            ) {
                logger.verboseMessage(
                    StringDecoder.decode(byteArrayOf(), 217),
                    StringDecoder.decode(byteArrayOf(), 99),
                )
                setNetworkAvailable(false)
                return
            }

            val currentConnectionState = intent.getIntExtra(
                StringDecoder.decode(byteArrayOf(), 127),
                -1,
            )

            // State 2 gives true; state 1 or the missing-extra default -1 gives false, so only 2
            // makes the network available.
            val isConnectedSate = currentConnectionState == 2
            // Used only in the log message; it never changes the flag.
            val isDisconnectedState = currentConnectionState == 1

            val builder = StringBuilder()
            MiscHelper.decodeBool(byteArrayOf(), 127, builder, isConnectedSate)
            logger.verboseMessage(
                StringHelper.decode(byteArrayOf(), 166),
                builder.append(
                    StringDecoder.decode(
                        byteArrayOf(),
                        12,
                    )
                ).append(isDisconnectedState).toString(),
            )

            setNetworkAvailable(isConnectedSate)
        }
    }
}

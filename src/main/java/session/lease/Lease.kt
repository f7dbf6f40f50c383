/*
 * Holds a time lease as a duration, a wall-clock timestamp and a monotonic elapsed-time base, and
 * works out the remaining time from them. The remaining getter prefers synchronized time from
 * TimeSyncManager and falls back to the device clock only when isClockConsistent holds.
 */
package session.lease

import android.os.SystemClock
import app.ad.log.logMessage
import app.network2.TokenHolder
import app.util.codec.impl.core.StringCipher
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

class Lease {
    var duration: Long = 0L
    var wallTime: Long = 0L
    var elapsedBase: Long = 0L

    val remaining: Long
    get() {
        // Uses synchronized time first; for example, ntpNow 5000 and duration 3000 give 2000. When
        // ntpNow is not above duration, it uses the device clock minus wallTime if the clocks
        // agree, and 0 otherwise.
        val ntpNow= TimeSyncManager.instance.currentTime
        val remaining =if (ntpNow>duration){
            ntpNow-duration
        }else {
            if ( isClockConsistent) {
                System.currentTimeMillis() - wallTime
            } else {0L}
        }
        return remaining
    }

    /** True once duration is set; otherwise true when wall-clock and monotonic elapsed times differ by under a second. */
    val isClockConsistent: Boolean
        get() =if (duration>0L){
            true
        }else {
            val wallElapsed = System.currentTimeMillis() - wallTime
            // Monotonic time since boot is not moved by clock changes, so comparing it with
            // wall-clock elapsed time shows whether the wall clock was adjusted.
            val monoElapsed = SystemClock.elapsedRealtime() - elapsedBase
            val builder = StringBuilder()
            MiscHelper.appendNumber(byteArrayOf(), 208, builder, wallElapsed)
            TokenHolder.logMessage(StringCipher.decode(byteArrayOf(), 223), MiscHelper.appendNumberAndBuild(byteArrayOf(), 33, builder, monoElapsed))
            // For example, 10500 ms of wall-clock time against 10000 ms of monotonic time differ
            // by 500, giving true; a clock moved by a minute gives false.
            Math.abs(wallElapsed - monoElapsed) < 1_000
        }

    override fun toString(): String {
        return MiscHelper.finishWithNumberAndChar(StringBuilder()
            .append(StringCipher.decode(byteArrayOf(), 226))
            .append(duration)
            .append(StringDecoder.decode(byteArrayOf(), 32)).append(wallTime)
            .append(StringCipher.decode(byteArrayOf(), 44)), elapsedBase, ')')
    }
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 128)
    }
}

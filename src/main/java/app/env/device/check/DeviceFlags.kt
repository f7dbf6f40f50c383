package app.env.device.check

import android.os.Build

/**
 * Traits of the device that the activity tracker adapts to.
 */
object DeviceFlags {

    /** Whether the app runs on an emulator image. */
    fun isFlagOn(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    /** Whether finished activities need a pause before the next task starts (systems before Android 8). */
    fun needsFinishDelay(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}

/*
 * Wraps a LocationManager to fetch a provider's last known location, giving null when the provider
 * is disabled or the lookup throws. A nullable companion field can hold one shared instance.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.annotation.RequiresPermission
import app.logging2.Logs
import app.util.strings.TextDecoder
import com.strings.codec.runtime.StringDecoder

class LocationProvider(val context: Context, val locationManager: LocationManager) {

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun lastKnownLocation(provider: String): Location? {
        Logs.verboseMessage(TextDecoder.decode(byteArrayOf(), 245), StringDecoder.decode(byteArrayOf(), 172))
        return try {
            // The enabled check comes first, so a disabled provider returns null without being
            // queried.
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)
            } else {
                null
            }
        } catch (e: Exception) {
            Logs.infoWithThrowable(TextDecoder.decode(byteArrayOf(), 253), StringDecoder.decode(byteArrayOf(), 84), e)
            null
        }
    }

    companion object {
        /**
         * The instance holds a Context, so the static-field leak warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: LocationProvider? = null

        init {
            // Decoded once at class load; the result is not kept
            StringDecoder.decode(byteArrayOf(), 208)
        }
    }
}

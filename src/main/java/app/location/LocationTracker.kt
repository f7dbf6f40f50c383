package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager

/** Asks the system for location updates on behalf of a page and hands them to its [listener]. */
class LocationTracker(activity: Activity) {

    /** A page that takes the location updates. */
    interface Listener : LocationListener

    var listener: Listener? = null

    val locationManager: LocationManager =
        activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Starts updates from the network provider for [listener]; without the permission, none come. */
    @SuppressLint("MissingPermission")
    fun requestLocation(activity: Activity) {
        val target = listener ?: return
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, target, activity.mainLooper)
        } catch (e: SecurityException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    fun removeListener(listener: Listener) {
        locationManager.removeUpdates(listener)
        if (this.listener === listener) {
            this.listener = null
        }
    }
}

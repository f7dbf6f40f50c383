/*
 * LocationListener that passes an update to the callback and then unregisters itself from the
 * provider's manager.
 */
package app.location2

import android.location.Location
import android.location.LocationListener

class SingleLocationListener(
    private val callback: (Location) -> Unit,
    private val provider: LocationProvider
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        callback(location)
        provider.locationManager.removeUpdates(this)
    }
}

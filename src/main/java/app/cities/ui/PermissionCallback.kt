/*
 * Implements o0o0OOO_2 for the search activity, where both callbacks ignore their arguments and
 * store a preference flag, and only oOoOoOO then calls checkLocationAndLoad.
 */
package app.cities.ui

import com.lorviren.LocationSearchActivity
import oOoOoOO.o00OoO0.oo0oOoOO.o0o0OOO_2

class PermissionCallback(private val owner: LocationSearchActivity)
    : o0o0OOO_2 {

    override fun oo0oOoOO(permissions: List<String>, flag: Boolean) {
        owner.savePreferenceFlag(true)
    }

    override fun oOoOoOO(permissions: List<String>, flag: Boolean) {
        owner.savePreferenceFlag(false)
        owner.checkLocationAndLoad()
    }
}

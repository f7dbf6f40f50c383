/*
 * Acts as an Int callback: only the value 1 requests location permission and then shows a new
 * loading dialog stored on the host, while any other value does nothing.
 */
package app.cities.ui

import app.text.decode.core.util.StringCipher
import app.core.city.ui.LoadingDialog as EventTracker
import com.welbetra.LocationPickerActivity

class DialogShowLambda(private val host: LocationPickerActivity) :
    (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value == 1) {
            // 위치 권한 요청
            host.requestLocationPermission()

            // 로딩 다이얼로그 표시
            host.loadingDialog = EventTracker()
            host.loadingDialog?.show(host.supportFragmentManager, StringCipher.decrypt(byteArrayOf(), 20))
        }
    }
}

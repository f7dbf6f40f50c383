package app.home

import android.os.Bundle
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherapi.WeatherApiServer

/**
 * One weather API replacement for the tests of this JVM (the app builds its weather client once),
 * and the app's base-URL setting pointed at it: the manifest meta-data under the key that
 * ApiRequests reads.
 */
object TestWeatherApi {
    private val server by lazy { WeatherApiServer.start() }

    fun pointAppAtServer(): Application {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString(com.textguard.runtime.util.StringDecoder.decode(byteArrayOf(), 103), server.baseUrl())
        return app
    }
}

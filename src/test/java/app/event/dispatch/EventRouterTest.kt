package app.event.dispatch

import androidx.appcompat.app.AppCompatActivity
import app.cache.request.FetchRequest
import app.events.api.LoggingListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventRouterTest {

    @Test
    fun startedRouteReachesTheListenerThroughTheDelegate() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        EventRouter().onStarted(activity, "", object : LoggingListener() {
            override fun onStart(request: FetchRequest) { events.add("start") }
            override fun onCreate(request: FetchRequest) { events.add("create") }
        })
        assertEquals(listOf("start", "create"), events)
    }
}

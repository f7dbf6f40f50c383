package app.request.lifecycle

import androidx.appcompat.app.AppCompatActivity
import app.cache.request.FetchRequest
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LifecycleRequestHandlerTest {

    private class Recorder(val events: MutableList<String>) : LoggingListener() {
        override fun onAttach(request: FetchRequest) { events.add("error:" + request.key) }
        override fun onDestroy(request: FetchRequest) { events.add("errorWhenResumed:" + request.key) }
        override fun onStart(request: FetchRequest) { events.add("loaded") }
    }

    @Test
    fun aRouteThatNoNetworkFillsFailsThroughTheAdLoader() {
        // the main module's initializer, run at the app's start, puts the ad loader behind the router
        assertTrue(EventRouter.instance.delegate is LifecycleRequestHandler)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()

        assertFalse(EventRouter.instance.isActive("tab"))
        EventRouter.instance.onStopped(activity, "tab", Recorder(events))
        EventRouter.instance.onStarted(activity, "tab", Recorder(events))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("error:tab", "errorWhenResumed:tab", "error:tab", "errorWhenResumed:tab"), events)
    }

    @Test
    fun theCallbacksKeptForAResumedOwnerWaitUntilItIsResumed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val events = mutableListOf<String>()

        EventRouter.instance.onStopped(controller.get(), "tab", Recorder(events))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("error:tab"), events)

        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("error:tab", "errorWhenResumed:tab"), events)
    }
}

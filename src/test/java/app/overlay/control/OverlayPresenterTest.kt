package app.overlay.control

import android.app.Activity
import android.view.View
import app.ad.callback.ResultCallback
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverlayPresenterTest {
    /** A close event hides the attached view and still reaches the callback before the presenter lets both go. */
    @Test
    fun aCloseEventHidesTheViewAndReachesTheCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        val presenter = object : OverlayPresenter(activity) {
            override fun render() {}
        }
        val events = mutableListOf<AdEventType>()
        presenter.bindState(ResourceKey("unit", "", ""), ActionIds(1, "", "", view, 0, null, "", "", null))
        presenter.attach(view, ResultCallback<TypedValue2<FetchRequest>> { events.add(it.meta) })

        presenter.dispatchEvent(AdEventType.CLOSED, "")

        assertEquals(View.GONE, view.visibility)
        assertEquals(listOf(AdEventType.CLOSED), events)
        assertTrue(presenter.isDismissed())
    }
}

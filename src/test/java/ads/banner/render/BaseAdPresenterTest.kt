package ads.banner.render

import ad.nativead.AdContent
import ads.nativead.view.holder.AdState
import android.content.Context
import android.view.View
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.cache.request.FetchRequest
import app.channel.handler.TimedAction
import app.overlay.control.ActionIds
import app.widget.scale.ScaleFitLayout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseAdPresenterTest {
    /** A request with no renderer of its own shows through the default native renderer, in a scaling frame, and keeps slot and renderer. */
    @Test
    fun showRendersThroughTheDefaultRendererAndKeepsItOnTheRequest() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val slot = ActionIds(1, "", "", View(activity), 0, null, "", "", null)
        val presenter = object : BaseAdPresenter() {
            override fun checkReady() = true
            override fun createSlot(context: Context, adUnit: String, lifecycleOwner: LifecycleOwner, adCallback: TimedAction?) = slot
            override fun getType() = "feed"
            override fun getKind() = 0
            override fun getLevel() = 0
            override fun getContent(): AdContent = throw UnsupportedOperationException()
            override fun bindContent(entry: FetchRequest, state: AdState, adCallback: TimedAction?) = false
        }
        val entry = FetchRequest("unit", activity)

        assertTrue(presenter.show(entry, AdState().apply { context = activity }, null))

        assertSame(slot, entry.cacheSlot)
        assertTrue(entry.fallbackEntry is DefaultNativeRender)
        assertTrue(entry.fallbackEntry!!.view is ScaleFitLayout)
    }
}

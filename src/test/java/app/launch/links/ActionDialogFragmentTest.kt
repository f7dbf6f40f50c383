package app.launch.links

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.callback.ResultCallback
import app.ads.loader.AdInitListener
import app.ads.sdk.loader.source.AdSourceUtil
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.overlay.control.TypedValue2
import com.lql.wlqx.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionDialogFragmentTest {

    /** Once the ad shows, its close button closes the dialog, and the caller hears it closed. */
    @Test
    fun theCloseButtonClosesTheShownAd() {
        val ads = AdSourceUtil.getInstance()
        val service = ads.getValue()
        @Suppress("UNCHECKED_CAST")
        ads.setValue(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdInitListener::class.java)) { _, method, args ->
            if (method.name == "subscribe") (args[2] as ResultCallback<TypedValue2<FetchRequest>>)
                .accept(TypedValue2(args[0] as FetchRequest, AdEventType.SHOWN, null))
            null
        } as AdInitListener)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val events = mutableListOf<AdEventType>()
            val dialog = ActionDialogFragment.create("home_popup", true) { events.add(it) }
            dialog.show(activity.supportFragmentManager, "popup")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.requireView().findViewById<View>(R.id.launch_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
            assertEquals(listOf(AdEventType.SHOWN, AdEventType.CLOSED), events)
        } finally {
            ads.setValue(service)
        }
    }
}

package app.web.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.text.cipher.strings.StringCipher
import app.fragment.util.cache.ExpiringCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    /** With its state in the cache, the page loads the url it was given. */
    @Test
    fun loadsTheUrlItWasGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ExpiringCache.instance!!.put(StringCipher.decode(byteArrayOf(), 208), EmptyState())
        val fragment = WebFragment()
        fragment.url = "https://example.com/page"
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://example.com/page", shadowOf(fragment.binding.webView).lastLoadedUrl)
    }
}

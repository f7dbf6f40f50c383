package app.pipe.sense.web

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {
    @Test
    fun aWebPageThatFiltersLinksHandsThemToAnOutsideApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        WebViewModel().configureWebView(webView, null, null, true)

        val link = "https://example.com/page"
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals(Uri.parse(link), shadowOf(activity.application).nextStartedActivity.data)
    }
}

package app.pipe.sense.web

import android.app.Activity
import android.app.ActivityThread
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.base.ui.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {
    @Test
    fun aLinkToAnotherAppLeavesTheFilteringWebPageForThatApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        WebViewModel().configureWebView(webView, null, null, true)

        val link = "market://details?id=com.example.app"
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // AppHolder keeps the first Application of this test JVM; the link is started through it
        val thread = ReflectionHelpers.getField<ActivityThread>(AppHolder.getApplication().baseContext, "mMainThread")
        assertEquals(Uri.parse(link), ReflectionHelpers.callInstanceMethod<Intent>(shadowOf(thread.instrumentation), "getNextStartedActivity").data)
    }

    @Test
    fun aWebLinkLoadsInThePageWithTheLoadStateClient() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        WebViewModel().configureWebView(webView, null, null, false)

        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.com/page"))
    }
}

package com.quanerel

import android.content.Intent
import android.net.Uri
import com.app.startup.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private fun open(link: String) =
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun aLinkWithNoConfiguredItemOpensTheExportedActivityItNamesOnly() {
        // the category and parameter names are hidden: "" under the stand-ins
        val toMain = open("wlqxapp://?=" + MainActivity::class.java.name)
        assertEquals(MainActivity::class.java.name, shadowOf(toMain).nextStartedActivity.component?.className)
        assertTrue(toMain.isFinishing)

        val toPrivate = open("wlqxapp://?=" + com.app.splash.ui.SplashActivity::class.java.name)
        assertEquals(null, shadowOf(toPrivate).nextStartedActivity)
        assertTrue(toPrivate.isFinishing)
    }
}

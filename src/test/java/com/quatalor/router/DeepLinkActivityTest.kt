package com.quatalor.router

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private fun open(link: String): DeepLinkActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // the manifest's filter hands such links to this activity
        assertTrue(RuntimeEnvironment.getApplication().packageManager
            .queryIntentActivities(view, 0).any { it.activityInfo.name == DeepLinkActivity::class.java.name })
        return Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
    }

    @Test
    fun linksThatNameNoKnownStartTypeOpenNothing() {
        for (link in listOf("wlqx://router", "wlqx://router/nothing/here")) {
            val activity = open(link)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }
}

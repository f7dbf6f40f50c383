package app.feature.flags2

import android.content.Intent
import android.net.Uri
import com.app.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotifierTest {
    @Test
    fun aLaunchIntentThatIsNotHandledOpensTheSplashWithItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("wlqxapp://push/item?id=7")
        assertEquals(0, PushNotifier().handleFallbackIntent(app, Intent(Intent.ACTION_VIEW, link)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        assertEquals(link, started.data)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

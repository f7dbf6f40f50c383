package app.launch.flow

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLauncherTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val outcomes = mutableListOf<String>()

    private fun launch(value: String) = AppLauncher.instance.launchRoute(
        activity, "", value, "",
        { outcomes.add("opened") }, { outcomes.add("failed") }, { outcomes.add("product") }
    )

    @Test
    fun actionRoutesByWhatItsValueNames() {
        val app = ComponentName("com.example.other", "com.example.other.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(app)
        shadowOf(activity.packageManager).addIntentFilterForActivity(app,
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        launch("")
        launch("com.example.other")
        launch("not a thing anything opens")

        assertEquals(listOf("product", "opened", "failed"), outcomes)
        assertEquals("com.example.other", shadowOf(activity).nextStartedActivity.component?.packageName)
    }
}

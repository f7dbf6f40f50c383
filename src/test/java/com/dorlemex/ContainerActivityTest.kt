package com.dorlemex

import androidx.fragment.app.Fragment
import app.settings.preference.SettingsFragment
import app.task.queue.FragmentRouter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    @Test
    fun theFullContainerShowsTheSettingsPageThatItsRouteMakes() {
        val page = ARouter.getInstance().build("/open/fragment/setting").navigation() as Fragment
        assertTrue(page is SettingsFragment)
        // the container takes the page handed over under its key (hidden; "" under the stand-ins)
        FragmentRouter.getInstance().put("", page)

        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()

        assertSame(page, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertEquals(4, (page as SettingsFragment).preferenceScreen.preferenceCount)
    }
}

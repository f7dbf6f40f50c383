package app.dashboard.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config.sync.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /** The settings list opens as a dialog, lists its three rows, and its switch shows and writes the stored flag. */
    @Test
    fun listsItsRowsAndTheSwitchWritesTheFlag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SettingsStore.instance.setFlagB(true)
        val fragment = SettingsFragment.newInstance()
        fragment.show2(activity.supportFragmentManager, "settings").subscribe()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, fragment.binding.recyclerView.adapter!!.itemCount)
        val switch = fragment.binding.toggleSwitch
        assertEquals(true, switch.isChecked)
        switch.performClick()
        assertFalse(SettingsStore.instance.isFlagB)
    }
}

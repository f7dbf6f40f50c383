package app.cities

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cities.model.CityEntity
import app.cities.ui.ChoiceFragment
import app.main.cities.databinding.LocationSearchBinding
import com.lorviren.LocationSearchActivity
import com.welbetra.LocationPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityPickerTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Without the location permission, locating asks first; the first option closes the sheet and asks nothing. */
    @Test
    fun locateWithoutPermissionAsksFirst() {
        val activity = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
        activity.binding.confirmButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceFragment>().single()

        sheet.binding.firstOption.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ChoiceFragment })
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(activity.loadingDialog)
    }

    /** A city in the picker's list shows its name under the list's header, and its row takes a tap. */
    @Test
    fun pickerListShowsCitiesThatTakeATap() {
        val activity = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
        activity.adapter.setList(listOf(CityEntity(1, "Beijing", "", "", "", "39.9,116.4")))
        val list = activity.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        assertEquals("Beijing", row.findViewById<TextView>(com.lql.wlqx.R.id.city_name).text)
        assertEquals(View.VISIBLE, row.findViewById<View>(com.lql.wlqx.R.id.city_header).visibility)
        assertTrue(row.hasOnClickListeners())
    }

    /** The search page starts with its city list and its result list wired to their adapters. */
    @Test
    fun searchPageWiresItsLists() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        val binding = activity.binding as LocationSearchBinding
        assertSame(activity.searchAdapter, binding.recyclerView.adapter)
        assertSame(activity.resultAdapter, binding.searchBar.rvResults.adapter)
    }
}

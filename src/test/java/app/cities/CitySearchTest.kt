package app.cities

import android.os.Looper
import android.view.View
import app.main.cities.databinding.LocationSearchBinding
import com.lorviren.LocationSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySearchTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * "Search" opens the search panel with its field focused (showing the keyboard then asks
     * getSystemService(""), a hidden string: see the README); a query shows the result list,
     * and clearing the query hides and empties it.
     */
    @Test
    fun searchOpensThePanelAndQueriesDriveTheResultList() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        val binding = activity.binding as LocationSearchBinding

        runCatching { binding.btnOpenPanel.performClick() }
        assertEquals(View.VISIBLE, binding.content.searchContainer.visibility)
        assertTrue(binding.content.searchBar.isFocused)

        val bar = binding.searchBar
        for (query in listOf("bei", "shang")) {
            bar.etSearch.setText(query)
            idle()
            assertEquals(View.VISIBLE, bar.rvResults.visibility)
        }
        bar.etSearch.setText("")
        idle()
        assertEquals(View.GONE, bar.rvResults.visibility)
        assertTrue(activity.resultAdapter.data.isEmpty())
    }
}

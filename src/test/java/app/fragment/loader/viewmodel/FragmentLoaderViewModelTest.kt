package app.fragment.loader.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ad.callback.Envelope
import app.ad.fragment.PagedFragmentHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentLoaderViewModelTest {
    /** The tab that the paged host serves ends in a failure envelope while the host makes no fragment. */
    @Test
    fun theHostTabWithoutAFragmentEndsInAFailure() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Envelope<Fragment>>()
        // the host's tab name is hidden ("" under the stand-ins)
        FragmentLoaderViewModel().requestFragment(activity, "") { results.add(it) }
        assertEquals(1, results.size)
        assertNull(results[0].data)
        assertNull(PagedFragmentHost.getInstance().createFragment("", ""))
    }
}

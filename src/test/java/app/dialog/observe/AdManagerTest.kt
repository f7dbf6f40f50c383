package app.dialog.observe

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.ui.AdInfo2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    class Page : AdInfo2()

    /** A fragment under the tag is already there: each way of showing gives the default value and completes. */
    @Test
    fun showingUnderATagInUseGivesTheDefault() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        manager.beginTransaction().add(Fragment(), "shown").commitNow()
        val results = AdError2()
        results.showDialog(manager, "shown", AppCompatDialogFragment()).test().assertResult(0)
        results.addFragment(manager, "shown", Page()).test().assertResult(0)
        results.replaceFragment(manager, android.R.id.content, "shown", Page()).test().assertResult(0)
    }
}

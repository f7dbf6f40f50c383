package app.ui.popup.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.cache2.PrefsStore
import com.lql.wlqx.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    /** The dialog stays until its button is pressed, then closes. */
    @Test
    fun buttonConfirmsAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PrefsStore.init(activity) // the store the button writes to, opened as the pay module opens it
        val dialog = ConfirmDialog(activity)
        dialog.show()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.aqr).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}

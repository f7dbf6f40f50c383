package app.redeem.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatePickerHelperTest {
    /** The countdown page's date picker hands the submitted date to the page's callback. */
    @Test
    fun submittedDateReachesTheCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Date? = null
        DatePickerHelper().show(activity) { picked = it }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(2030, 0, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val calendar = Calendar.getInstance().apply { time = picked!! }
        assertEquals(2030, calendar.get(Calendar.YEAR))
        assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH))
    }
}

package com.brinerix.galmero

import com.lql.wlqx.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloseDialogActivityTest {

    @Test
    fun theDialogIgnoresBackAndClosesOnItsButton() {
        val activity = Robolectric.buildActivity(CloseDialogActivity::class.java).setup().get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.ao7).performClick()
        assertTrue(activity.isFinishing)
    }
}

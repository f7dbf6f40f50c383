package com.obmenix.notice

import android.content.Intent
import android.widget.TextView
import app.cache2.PrefsStore
import com.lql.wlqx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoticePopupActivityTest {

    @Test
    fun showsTheMessageItIsStartedWithAndClosesOnItsButton() {
        // the store that the activity records the notice in; in the program PayManager opens it
        PrefsStore.init(RuntimeEnvironment.getApplication())
        // the extra's key is one of the hidden strings, "" under the stand-ins
        val intent = Intent(RuntimeEnvironment.getApplication(), NoticePopupActivity::class.java).putExtra("", "rain at 5")
        val activity = Robolectric.buildActivity(NoticePopupActivity::class.java, intent).setup().get()
        assertEquals("rain at 5", activity.findViewById<TextView>(R.id.jo0).text.toString())
        activity.findViewById<android.view.View>(R.id.pmm).performClick()
        assertTrue(activity.isFinishing)
    }
}

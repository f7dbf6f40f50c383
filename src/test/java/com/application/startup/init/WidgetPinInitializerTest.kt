package com.application.startup.init

import androidx.appcompat.app.AppCompatActivity
import app.widget.pin.WidgetPinner
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetPinInitializerTest {

    @Test
    fun firstActivityCreatedOnANetworkStartsThePinner() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // set by WidgetPinner.init, which the initialiser calls once the network is there
        assertNotNull(WidgetPinner.sharedInstance.appContextOrFail)
    }
}

package com.lorviren

import android.os.Bundle
import app.stats.cache.EventCacheManager
import configserver.ConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsAdapterTest {

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun aRealTimeEventIsUploadedToEventUpAndKeptForTheNextUploadWhenTheServerFails() {
        val app = RuntimeEnvironment.getApplication()
        val server = ConfigServer.shared()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("api_host", server.url())
        val adapter = AnalyticsAdapter()
        adapter.init(app)
        val cache = EventCacheManager.getInstance()
        waitFor { cache.getRecordCount() == 0 }

        server.failNext("eventUp/v1", 1)
        adapter.realTimeUpload("weather_share", hashMapOf<String, Any>("city" to "Hangzhou"))
        waitFor { server.calls("eventUp/v1") >= 1 && cache.getRecordCount() == 1 }
        Thread.sleep(200)
        assertEquals(1, cache.getRecordCount())

        val taken = server.events().size
        cache.uploadRecords()
        waitFor { cache.getRecordCount() == 0 }
        assertEquals(0, cache.getRecordCount())
        val event = server.events()[taken].asJsonObject
        assertEquals("weather_share", event.get("name").asString)
        assertTrue(event.getAsJsonObject("data").get("city").asString == "Hangzhou")
    }
}

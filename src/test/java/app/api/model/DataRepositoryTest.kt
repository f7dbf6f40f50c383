package app.api.model

import android.os.Bundle
import configserver.ConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {

    @After
    fun forgetTheAnswers() {
        DataRepository.SessionHolder.instance.itemsLive.value = null
        DataRepository.SessionHolder.instance.detailLive.value = null
    }

    @Test
    fun loadBringsTheAppAndPermissionConfigsIntoTheSessionAndDoesNotAskAgainUnforced() {
        val app = RuntimeEnvironment.getApplication()
        val server = ConfigServer.shared()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("api_host", server.url())
        val session = DataRepository.SessionHolder.instance

        assertTrue(session.refreshDetail(true))
        val deadline = System.currentTimeMillis() + 10_000
        while ((session.items == null || session.getResultData() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertNotNull(session.items?.data?.params?.get("cfgVersion"))
        assertEquals("86400", session.permissionConfig?.netQueryDelay)

        val asked = server.calls("appCfg/v39")
        assertFalse(session.refreshDetail(false))
        Thread.sleep(200)
        assertEquals(asked, server.calls("appCfg/v39"))
    }
}

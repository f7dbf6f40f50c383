package app.config.sync

import app.api.model.DataRepository
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLooper
import shadows.ShadowStartupApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
// a sandbox of its own is a new process, whose config task (counting its runs in a static) has not run yet
@Config(instrumentedPackages = ["app.session.timer"])
class ConfigSyncInitializerTest {

    @After
    fun forgetTheAnswers() {
        DataRepository.SessionHolder.instance.itemsLive.value = null
        DataRepository.SessionHolder.instance.detailLive.value = null
    }

    @Test
    fun theStartLoadsTheConfigFromTheConfigServerThroughTheTaskWorker() {
        val server = ConfigServer.shared()
        val asked = server.calls("appCfg/v39")
        ShadowStartupApplication.putSetting("api_host", server.url())
        RuntimeEnvironment.getApplication()

        val session = DataRepository.SessionHolder.instance
        val deadline = System.currentTimeMillis() + 10_000
        while ((session.items == null || session.getResultData() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(asked + 1, server.calls("appCfg/v39"))
        assertNotNull(session.items?.data?.params?.get("cfgVersion"))
        assertEquals("86400", session.permissionConfig?.netQueryDelay)
    }
}

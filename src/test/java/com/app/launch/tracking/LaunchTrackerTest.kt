package com.app.launch.tracking

import android.os.Bundle
import app.bootstrap2.ModuleManager
import configserver.ConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sdk.framework.data.install.InstallReporter
import sdk.install.detect.core.api.InstallStateDetector

@RunWith(RobolectricTestRunner::class)
class LaunchTrackerTest {

    @Test
    fun theStartReportsTheInstallToTheServerAndTheNextStartDoesNotAgain() {
        val app = RuntimeEnvironment.getApplication()
        val server = ConfigServer.shared()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("api_host", server.url())

        // the app's start, with its API host set, runs the registered modules (LaunchTracker among them)
        ModuleManager.getInstance().trackStartup(app)
        val deadline = System.currentTimeMillis() + 10_000
        while (!InstallReporter.getInstance().isReported() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(InstallReporter.getInstance().isReported())
        Thread.sleep(500)
        val reports = server.calls("atActive/V2")
        assertTrue(reports >= 1)
        var state = -2
        InstallStateDetector.getInstance().detect { state = it }
        assertEquals(InstallStateDetector.REPORTED, state)

        ModuleManager.getInstance().trackStartup(app)
        Thread.sleep(500)
        assertEquals(reports, server.calls("atActive/V2"))
    }
}

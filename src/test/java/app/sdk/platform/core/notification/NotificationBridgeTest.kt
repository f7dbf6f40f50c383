package app.sdk.platform.core.notification

import android.content.Context
import app.core.push.api.PushPlatform
import app.core.push.api.channel.PushChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationBridgeTest {

    private class Channel(private val platform: PushPlatform) : PushChannel {
        val calls = mutableListOf<String>()
        override fun initialize(context: Context, isDebug: Boolean) { calls.add("init $isDebug") }
        override fun getChannel() = platform
        override fun requestNotificationPermission() { calls.add("permission") }
    }

    @Test
    fun theHandlerOfTheDetectedVendorIsSetUpAndAskedForThePermission() {
        val first = Channel(PushPlatform.PRIMARY)
        val second = Channel(PushPlatform.PRIMARY)
        val other = Channel(PushPlatform.SECONDARY)
        val config = NotificationConfig.Builder().setEnabled(true).addHandler(other).addHandler(first).addHandler(second).build()
        assertEquals(2, config.getHandlers().size)

        // the vendor names are hidden (""), so the device counts as the first vendor group
        NotificationBridge.initialize(config, RuntimeEnvironment.getApplication())
        NotificationBridge.requestPermission()
        assertEquals(listOf("init true", "permission"), first.calls)
        assertEquals(emptyList<String>(), other.calls + second.calls)
    }
}

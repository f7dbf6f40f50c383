package app.launch

import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import lib.platform.app.launch.deeplink.DeepLinkResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTableTest {
    @Test
    fun theAppStartRegistersTheRoutesThatNavigationFinds() {
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() is AutowiredService)
        val resolved = mutableListOf<String>()
        DeepLinkResolver.getInstance().resolve("/arouter/service/autowired", null) { resolved.add(it) }
        DeepLinkResolver.getInstance().resolve("/no/such/page", null) { resolved.add(it) }
        assertEquals(listOf("/arouter/service/autowired", ""), resolved)
    }
}

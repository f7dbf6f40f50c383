package app.ip.model

import org.junit.Assert.assertEquals
import org.junit.Test

class IpInfoTest {
    private fun info(location: String) =
        IpInfo("p", "isp", "c", "1", "cn", "d", location, "10000", "1.2.3.4", "OK", "1", "0")

    /** The location text parses into two numbers; anything but two parts leaves (-1, -1). */
    @Test
    fun locationParsesOnlyFromTwoParts() {
        val ll = info("116.4,39.9").parseLocation()
        assertEquals(116.4, ll.lat, 0.0)
        assertEquals(39.9, ll.lng, 0.0)
        val bad = info("116.4").parseLocation()
        assertEquals(-1.0, bad.lat, 0.0)
        assertEquals(-1.0, bad.lng, 0.0)
    }
}

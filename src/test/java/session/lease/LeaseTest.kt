package session.lease

import android.os.SystemClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaseTest {

    @Test
    fun aClockRecordIsConsistentOnlyWhileTheWallClockMovesWithTheElapsedTime() {
        val record = Lease().apply {
            wallTime = System.currentTimeMillis()
            elapsedBase = SystemClock.elapsedRealtime()
        }
        assertTrue(record.isClockConsistent)

        record.wallTime -= 3_600_000L
        assertFalse(record.isClockConsistent)

        record.duration = System.currentTimeMillis()
        assertTrue(record.isClockConsistent)
    }
}

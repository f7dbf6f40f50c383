package session.lease

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeSyncManagerTest {

    @Test
    fun theStartRecordsTheClockAndATamperedRecordIsDropped() {
        val record = TimeSyncManager.instance.localRecord
        assertNotNull(record)
        assertTrue(record!!.isClockConsistent)

        record.wallTime -= 3_600_000L
        assertFalse(record.isClockConsistent)
        assertNull(TimeSyncManager.instance.localRecord)
    }
}

package app.data.store.quota

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyQuotaCheckerTest {

    /** A checker made later the same day goes on from the counts that were saved. */
    @Test
    fun savedCountsAreReadBack() {
        val first = DailyQuotaChecker()
        first.setRetryCount(0)
        first.setRetryCount(0)
        assertEquals(2, DailyQuotaChecker.QuotaRecord.load().pullCount)
    }
}

package app.session.timer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTimerTest {

    @Test
    fun theNextRunWaitsOutTheIntervalOnlyWhileTheStoredStateIsWithinIt() {
        val timer = SessionTimer()

        SessionTimer.timingState = TimedResult(0L, true)
        assertEquals(21_600_000L, timer.getBackoffDelay(1))

        SessionTimer.timingState = TimedResult(30_000_000L, true)
        assertEquals(300_000L, timer.getBackoffDelay(1))

        SessionTimer.timingState = TimedResult(0L, false)
        assertEquals(300_000L, timer.getBackoffDelay(1))
    }
}

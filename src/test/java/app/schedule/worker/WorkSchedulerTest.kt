package app.schedule.worker

import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {

    @Test
    fun aProcessThatTheStartRulesOutSchedulesNoMidnightReset() {
        // the start asked refreshEnabledState: the process name's path is hidden here (README), so this
        // process counts as another one than the app's and nothing is scheduled
        WorkScheduler.scheduleWorker(60L)

        val infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork(MidnightResetWorker.uniqueWorkName()).get()
        assertEquals(emptyList<Any>(), infos.map { it.state })
    }
}

package app.schedule.worker

import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {

    @Test
    fun theMidnightResetIsEnqueuedThroughTheManifestsWorkManager() {
        // Robolectric does not start the manifest's providers by itself: start the start-up provider as a device would.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        WorkScheduler.scheduleWorker(60L)

        val infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork(MidnightResetWorker.uniqueWorkName()).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), infos.map { it.state })
    }
}

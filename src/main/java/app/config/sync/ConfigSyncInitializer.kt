package app.config.sync

import android.app.Application
import app.background.work.TaskWorker
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import app.schedule.worker.WorkScheduler
import app.session.timer.SessionRefresher
import app.session.timer.SessionTimer

/**
 * Start module of the remote config, in the main process: the config load ([SessionTimer]) and
 * the ad reset ([SessionRefresher]) run through [TaskWorker] and reschedule themselves, and
 * [WorkScheduler] schedules the daily reset and the throttled refresh.
 */
class ConfigSyncInitializer : AppInitializer {

    override fun getPriority(): Int = InitPriority.DEFAULT.priority

    override fun onAppCreate(application: Application, mainProcess: Boolean) {
        if (!mainProcess) return
        TaskWorker.enqueue(SessionTimer::class.java)
        TaskWorker.enqueue(SessionRefresher::class.java)
        WorkScheduler.refreshEnabledState()
        WorkScheduler.scheduleWorker(0)
        WorkScheduler.ensureScheduled(WorkScheduler.ONE_HOUR_SECONDS)
    }
}

/*
 * Runs an ordered chain of permission and startup tasks for a fragment and reports progress
 * through a LiveData value from 0 to 100. runChecks builds the task list from login, debug and
 * notification flags, then runs each task in turn while launchAnimation animates progress across
 * that task's share. Each task's animation job is cancelled once the task succeeds, and the chain
 * stops at the first failure. lastCheckTime is shared state: one tagged task stamps it and the
 * delayed task reads it.
 */
package app.permission.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.viewmodel.BaseViewModel
import app.ads.reward.RewardAds
import app.fragment.work.ActivityPermissionRequest
import app.fragment.work.CameraCheckTask
import app.fragment.work.DelayedActivityTask
import app.fragment.work.FragmentNotifier
import app.fragment.work.FragmentPermissionCheck
import app.fragment.work.FragmentPermissionRequest
import app.fragment.work.LocationCheckTask
import app.fragment.work.PermissionChecker2
import app.feature.permission.work.PermissionTask
import app.fragment.work.PinShortcutHelper
import app.fragment.work.SettingsCheckTask
import app.fragment.work.StartupWorker
import app.binding.services.ServiceLocator
import app.logging2.Logs
import app.settings.notification.prefs.NotificationSettings
import app.text.codec.impl.core.StringCodec
import com.text.strings.util.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ViewModel проверки разрешений.
 * Управляет запуском и прогрессом задач проверки.
 * Services are obtained via ServiceLocator.
 */
class PermissionCheckViewModel : BaseViewModel() {
    private val checkLog = RewardAds()
    /**
     * The getter fetches the tag logger again on every access.
     */
    val logger get() = Logs.getTagLogger(StringCodec.decode(byteArrayOf(), 245))
    /**
     * Observers see values from 0 to 100, and both launchAnimation and runChecks write to it.
     */
    val progress = MutableLiveData(0)
    /**
     * This value is kept across runChecks calls, so a later run builds its delayed task with the
     * time stamped by an earlier run until the tagged task stamps it again.
     */
    private var lastCheckTime = 0L
    private val maxProgress = 100f

    /**
     * Returns true only when a module provider exists and reports debug mode; a null provider
     * gives false.
     */
    private fun isTaskAvailable(): Boolean {
        val provider = ServiceLocator.instance.getModuleProvider()
        return provider?.isDebugMode() == true
    }

    /**
     * Returns true only when a module provider exists and reports a logged-in state; a null
     * provider gives false, which adds the request tasks.
     */
    private fun isTaskSkipped(): Boolean {
        val provider = ServiceLocator.instance.getModuleProvider()
        return provider?.isLoggedIn() == true
    }

    /**
     * Returns the launched Job, and cancelling it cancels the suspended continuation, whose
     * handler stops the animator. viewModelScope runs on the main dispatcher, so progress.value is
     * set on the main thread.
     */
    private fun launchAnimation(steps: Pair<Int, Int>, timeout: Long) = viewModelScope.launch {
        coroutineScope {
            val valueAnimator = ValueAnimator.ofInt(steps.first, steps.second).setDuration(timeout)
            suspendCancellableCoroutine<Unit> { continuation ->
                val completed = AtomicBoolean(false)
                val animatorListener = object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        progress.value = animation.animatedValue as Int
                    }
                }
                val endListener = object : AnimatorListenerAdapter() {

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        // Sending cancel through end makes a cancelled animation resume the
                        // coroutine the same way a finished one does.
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (completed.compareAndSet(false, true)) {
                            continuation.resume(Unit)
                        }
                    }

                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        super.onAnimationEnd(animation, isReverse)
                        if (completed.compareAndSet(false, true)) {
                            continuation.resume(Unit)
                        }
                    }
                }
                valueAnimator.addUpdateListener(animatorListener)
                valueAnimator.addListener(endListener)
                valueAnimator.start()

                // Runs when the job is cancelled, as runChecks does after a task succeeds; it
                // stops the animator and detaches both listeners.
                continuation.invokeOnCancellation {
                    valueAnimator.cancel()
                    valueAnimator.removeUpdateListener(animatorListener)
                    valueAnimator.removeListener(endListener)
                    logger.infoShort(StringCodec.decode(byteArrayOf(), 91))
                }
            }
            // Reached once the animation has ended on its own; cancelling an ended animator does
            // nothing here, and any failure is ignored.
            runCatching {
                valueAnimator.cancel()
            }
        }
    }

    /**
     * Выполняет последовательно все задачи проверки разрешений для [fragment].
     * Цепочка прерывается на первой задаче, вернувшей Failure.
     * @return результат последней выполненной задачи.
     */
    suspend fun runChecks(fragment: Fragment): Result<Boolean> {
        val activity = fragment.requireActivity()
        val tasks = buildList<PermissionTask> {
            add(SettingsCheckTask())
            add(PermissionChecker2(activity))
            if (!isTaskSkipped()) {
                add(FragmentPermissionRequest(fragment))
            }
            add(StartupWorker())
            add(LocationCheckTask())
            add(CameraCheckTask())
            if (!isTaskSkipped()) {
                add(ActivityPermissionRequest(false, activity))
                add(PinShortcutHelper(activity))
                if (!NotificationSettings.isNotificationsDisabled()) {
                    add(FragmentNotifier(fragment))
                }
            }
            if (!isTaskSkipped() || isTaskAvailable()) {
                add(FragmentPermissionCheck(activity))
            }
            add(DelayedActivityTask(isTaskSkipped(), lastCheckTime, activity))
        }
        val fullProgress = 100
        // This is integer division, so with 11 tasks each step is 9 and the steps reach 99 before
        // the final assignment jumps to 100; with 6 tasks each step is 16.
        val progressPart = fullProgress / tasks.size
        var result: Result<Boolean> = Result.success(false)
        var currentProgress = 0
        for (task in tasks) {
            // A timeout of zero or less falls back to 15000 ms. The value only sets the animation
            // length and does not stop the task.
            val timeout = task.getTimeoutMillis().takeIf { it > 0 } ?: (1000 * 15).toLong()

            // The task whose tag matches this decoded constant stamps lastCheckTime just before it
            // runs.
            if (task.getTag() == StringCodec.decode(byteArrayOf(), 212)) {
                lastCheckTime = System.currentTimeMillis()
            }
            // The delayed task was built with the earlier lastCheckTime, so it is refreshed here
            // with any stamp made earlier in this run.
            if (task is DelayedActivityTask) {
                task.startTime = lastCheckTime
            }
            val timeoutJob = launchAnimation(Pair(currentProgress, currentProgress + progressPart), timeout)
            logger.infoShort(StringDecoder.decode(byteArrayOf(), 64) + task.getTag() + "]")
            val startTime = System.currentTimeMillis()
            result = task.execute()
            // On failure the loop exits at once, and result keeps that failure for the return.
            if (result.isFailure) {
                logger.infoShort(StringDecoder.decode(byteArrayOf(), 18) + task.getTag() + "]")
                break
            }
            // Log completion
            val elapsed = System.currentTimeMillis() - startTime
            logger.infoShort(StringDecoder.decode(byteArrayOf(), 82) + task.getTag() + StringDecoder.decode(byteArrayOf(), 41) + String.format(StringDecoder.decode(byteArrayOf(), 202), elapsed / 1000f) + StringDecoder.decode(byteArrayOf(), 224))
            runCatching {
                timeoutJob.cancel()
            }
            // The animation job is cancelled first so the animator cannot overwrite this snapped
            // value, and the cap keeps progress at or below 100.
            currentProgress = (currentProgress + progressPart).coerceAtMost(fullProgress)
            progress.value = currentProgress
        }
        // This is set after the loop whether every task ran or one of them failed.
        progress.value = fullProgress
        return result
    }

    override fun onCleared() {
        super.onCleared()
    }
}

package app.fragment.work

import androidx.fragment.app.FragmentActivity
import app.feature.flags2.PushNotifier

/** Hands the launch intent to the launch handler, which offers to pin the app's widget. */
class PinShortcutHelper(activity: FragmentActivity) : WeakRefRequest<FragmentActivity>(activity) {
    override suspend fun requestPermission(): Result<Boolean> {
        val activity = requireTarget()
        return Result.success(PushNotifier().handleIntent(activity, activity.intent) == 0)
    }
}

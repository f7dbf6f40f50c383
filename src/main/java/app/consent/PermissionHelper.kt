/*
 * Runs a chain of consent and permission dialogs for an activity or fragment and reports each
 * outcome through ResultCallback<Boolean> callbacks. checkAndRequest first checks the account
 * balance and the root state, and either returns early or moves to requestWithLogging.
 * requestWithLogging shows a first dialog, and a positive answer leads to showMessageDialog, whose
 * result is the final answer. The one-shot helpers (requestWithTimeout, requestWithDelay,
 * requestWithGuard, launchDelayed) feed a single callback from a launcher state, a coroutine delay
 * or a LiveData emission. requestPermissions splits a permission list and sends it through
 * PermissionTransformer.
 */
package app.consent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager
import app.ad.callback.ResultCallback
import app.ad.storage.PreferenceStore
import app.binding.timer.AnalyticsBridge
import app.cache.request.AdEventType
import app.cache.store.impl.PrefsStore
import app.logging2.Logs
import app.dialog.observe.BaseBindingDialogFragment
import app.ads.loader.RequestConfig
import app.lifecycle.flow.observeUntil
import app.config.builder.RouterFacade
import app.permission.rx.PermissionRequester
import app.permission.rx.PermissionTransformer
import app.security.root2.RootChecker
import app.api.model.DataRepository
import app.session.timer.SyncWorker
import app.ui.agreement.AnimatedDialogFragment
import app.ui.agreement.ConsentDialogFragment
import app.ui.agreement.UserAgreementDialogFragment
import app.ui.agreement.SheetFragment
import app.launch.links.ActivityLauncher
import app.util.codec.strings.decode.TextDecoder
import app.util.text.helper.MiscHelper
import com.common.strings.codec.StringDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a Kotlin object, every caller shares one instance, so requestCount is shared process-wide and
 * is not tied to a single activity.
 */
object PermissionHelper {

    private val tag = TextDecoder.decode(byteArrayOf(), 0xDE)
    private val permissionTag = StringDecoder.decode(byteArrayOf(), 0xC0)
    private const val MAX_ATTEMPTS = 2
    /**
     * checkAndRequest sets this back to 0, and requestIfUnderLimit compares it against
     * MAX_ATTEMPTS.
     */
    private var requestCount = 0

    fun applyTimeoutFromConfig() {
        val config = DataRepository.SessionHolder.instance.permissionConfig
        // If the config or its value is missing or not numeric, 120 is used. For example, "30"
        // gives 30000 ms, while null or "abc" gives 120 and so 120000 ms.
        val intervalSeconds = config?.permissionTimeoutInit?.toIntOrNull() ?: 120
        SyncWorker.setIntervalMillis(intervalSeconds * 1000L)
    }

    /**
     * The availability check only logs and reports, and the launch runs either way. CLOSED maps to
     * onDenied(true) and COMPLETED to onGranted(true). FAILED only reports, and any other state is
     * ignored, so in those cases neither callback fires.
     */
    fun requestWithTimeout(
        activity: FragmentActivity,
        timeoutMs: Long,
        onGranted: ResultCallback<Boolean>,
        onDenied: ResultCallback<Boolean>
    ) {
        if (!ActivityLauncher.isLoaded(StringDecoder.decode(byteArrayOf(), 0x81))) {
            logger.verboseShort(StringDecoder.decode(byteArrayOf(), 0x68))
            MiscHelper.reportDecodedSingle(byteArrayOf(), 0x92, TextDecoder.decode(byteArrayOf(), 0x70), StringDecoder.decode(byteArrayOf(), 0xDD))
        }
        ActivityLauncher.launchKeyDefault(
            activity,
            StringDecoder.decode(byteArrayOf(), 0x87)
        ) { state ->
            logger.verboseShort(TextDecoder.decode(byteArrayOf(), 0xE4) + state)
            when (state) {
                AdEventType.CLOSED -> {
                    onDenied.accept(true)
                }

                AdEventType.COMPLETED -> {
                    onGranted.accept(true)
                }

                AdEventType.FAILED -> {
                    MiscHelper.reportDecodedSingle(byteArrayOf(), 0x10, TextDecoder.decode(byteArrayOf(), 0xFB), StringDecoder.decode(byteArrayOf(), 0x5C))
                }

                else -> {
                }
            }
        }
    }

    /**
     * The checks run in order: a balance above 1000 (for example 1001) passes true without any
     * dialog, a failed root check logs an event and also passes true, and only then does the
     * dialog chain run.
     */
    fun checkAndRequest(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        requestCount = 0
        if (AccountManager.currentAccount().balance > 1000L) {
            logger.verboseShort(StringDecoder.decode(byteArrayOf(), 0x5A))
            callback.accept(true)
            return
        }
        if (!isRootSafe()) {
            AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 0xB7), hashMapOf(StringDecoder.decode(byteArrayOf(), 0x73) to TextDecoder.decode(byteArrayOf(), 0x77)))
            callback.accept(true)
            return
        }
        // The event is reported only for a positive result, and the caller receives the chain's
        // result either way.
        requestWithLogging(activity) { granted ->
            if (granted) {
                MiscHelper.reportDecodedEvent(byteArrayOf(), 0x48, TextDecoder.decode(byteArrayOf(), 0xE1), TextDecoder.decode(byteArrayOf(), 0xAE))
            }
            callback.accept(granted)
        }
    }

    private fun isRootSafe(): Boolean {
        return RootChecker.hasNoSuperUser()
    }

    /**
     * Which dialog appears depends on RootChecker.hasNoActiveSession(). Its result goes to the
     * callback unchanged, and observeOn(mainThread) makes the callback run on the main thread.
     */
    private fun showMessageDialog(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        if (RootChecker.hasNoActiveSession()) {
            val fragment: BaseBindingDialogFragment = AnimatedDialogFragment.newInstance()
            fragment.showForResult(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 0xD1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    callback.accept(result)
                }
        } else {
            val fragment: BaseBindingDialogFragment = UserAgreementDialogFragment.newInstance()
            fragment.showForResult(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 0x48))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    callback.accept(result)
                }
        }
    }

    /**
     * With MAX_ATTEMPTS = 2, counts 0 and 1 start the dialog chain, and a count of 2 or more
     * answers false straight away.
     */
    private fun requestIfUnderLimit(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        if (requestCount < MAX_ATTEMPTS) {
            requestWithLogging(activity, callback)
        } else {
            callback.accept(false)
        }
    }

    /**
     * Each branch logs an event and shows a first dialog. A negative answer ends with false, and a
     * positive one goes on to showMessageDialog. Because that method checks hasNoActiveSession()
     * again, an unchanged state leads from SheetFragment to AnimatedDialogFragment and from
     * ConsentDialogFragment to UserAgreementDialogFragment.
     */
    private fun requestWithLogging(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        if (RootChecker.hasNoActiveSession()) {
            AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 0x89), hashMapOf(StringDecoder.decode(byteArrayOf(), 0x2D) to StringDecoder.decode(byteArrayOf(), 0x32)))
            val fragment: BaseBindingDialogFragment = SheetFragment.newInstance()
            fragment.showForResult(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 0xD9))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    if (result) {
                        showMessageDialog(activity, callback)
                    } else {
                        callback.accept(false)
                    }
                }
            // This return keeps the ConsentDialogFragment branch from also running when the sheet
            // has been shown.
            return
        }
        AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 0xEE), hashMapOf(StringDecoder.decode(byteArrayOf(), 0x24) to TextDecoder.decode(byteArrayOf(), 0x9C)))
        val fragment: BaseBindingDialogFragment = ConsentDialogFragment.newInstance()
        fragment.showForResult(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 0xEB))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { result ->
                if (result) {
                    showMessageDialog(activity, callback)
                } else {
                    callback.accept(false)
                }
            }
    }

    /**
     * The RouterFacade and RootChecker calls have no effect on the outcome, and the callback
     * always receives true.
     */
    fun requestSettingsPermission(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        if (RouterFacade.delegate != null) {
            if (!RouterFacade.isEnabled()) {
                RootChecker.isEnvironmentClean()
            }
        }
        callback.accept(true)
    }

    fun requestWithGuard(
        activity: FragmentActivity,
        timeoutMs: Long,
        callback: ResultCallback<Boolean>
    ) {
        logger.verboseShort(StringDecoder.decode(byteArrayOf(), 0x9E) + timeoutMs)
        // The flag is created per call, so even if the LiveData emits several times, this call's
        // callback fires at most once, on the first emission.
        val launched = AtomicBoolean(false)
        RequestConfig.instance.cacheLiveData.observeUntil(activity) { _ ->
            if (!launched.getAndSet(true)) {
                callback.accept(true)
            }
            true
        }
    }

    /**
     * Only the wait runs on Dispatchers.Default, and the launch itself happens back on Main.
     * Because the coroutine belongs to the activity's lifecycleScope, it is cancelled when that
     * lifecycle is destroyed, and then nothing is launched and no callback fires. delayMs is also
     * passed as the timeout.
     */
    fun requestWithDelay(
        activity: FragmentActivity,
        delayMs: Long,
        onGranted: ResultCallback<Boolean>,
        onDenied: ResultCallback<Boolean>
    ) {
        if (!ActivityLauncher.isLoaded(TextDecoder.decode(byteArrayOf(), 0xE3))) {
            logger.verboseShort(TextDecoder.decode(byteArrayOf(), 0xB4))
            MiscHelper.reportDecodedEvent(byteArrayOf(), 0x38, StringDecoder.decode(byteArrayOf(), 0xFC), TextDecoder.decode(byteArrayOf(), 0x3C))
        }
        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 0xDD) + delayMs)
        activity.lifecycleScope.launch(Dispatchers.Default) {
            delay(delayMs)
            withContext(Dispatchers.Main) {
                requestWithTimeout(activity, delayMs, onGranted, onDenied)
            }
        }
    }

    /**
     * The coroutine runs on the caller's scope and its dispatcher. If that scope is cancelled
     * during the delay, onFinished never runs, and otherwise it always gets true.
     */
    fun launchDelayed(scope: CoroutineScope, delayMs: Long, onFinished: ResultCallback<Boolean>) {
        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 0x7C) + delayMs)
        scope.launch {
            delay(delayMs)
            onFinished.accept(true)
        }
    }

    fun reset() {
        SyncWorker.reset()
    }

    /**
     * A missing value reads as 0L, so the current time is written only when no positive timestamp
     * is stored.
     */
    fun recordFirstLaunch() {
        val firstLaunch = PreferenceStore.getInstance().getLong(StringDecoder.decode(byteArrayOf(), 0x84), 0L)
        if (firstLaunch <= 0L) {
            PreferenceStore.getInstance().putLong(StringDecoder.decode(byteArrayOf(), 0xDE), System.currentTimeMillis())
        }
    }

    /**
     * Two checks come first, and each ends with onDenied(true): a failed root-access check, then a
     * config showPermission value equal to the decoded string. Only after both does the list get
     * split and requested.
     */
    fun requestPermissions(
        fragment: Fragment,
        onGranted: ResultCallback<Boolean>,
        onDenied: ResultCallback<Boolean>
    ) {
        logger.verboseShort(StringDecoder.decode(byteArrayOf(), 0x08))

        if (!RootChecker.checkRootAccess()) {
            MiscHelper.reportDecodedSingle(byteArrayOf(), 0x5B, StringDecoder.decode(byteArrayOf(), 0x3F), StringDecoder.decode(byteArrayOf(), 0xBD))
            onDenied.accept(true)
            return
        }

        val config = DataRepository.SessionHolder.instance.permissionConfig
        if (config?.showPermission == StringDecoder.decode(byteArrayOf(), 0x6C)) {
            MiscHelper.reportDecodedSingle(byteArrayOf(), 0x9F, TextDecoder.decode(byteArrayOf(), 0x8E), TextDecoder.decode(byteArrayOf(), 0x0E))
            onDenied.accept(true)
            return
        }

        val config2 = DataRepository.SessionHolder.instance.permissionConfig
        config2?.maxPerSdk

        val permissions = listOf<String>()
        if (permissions.isNotEmpty()) {
            MiscHelper.reportDecodedEvent(byteArrayOf(), 0xF3, StringDecoder.decode(byteArrayOf(), 0x71), StringDecoder.decode(byteArrayOf(), 0x5A))
        }

        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 0xB8) + permissions)

        val rxPermissions = PermissionRequester(fragment)
        // One permission is taken out of the list and requested on its own first.
        var hasExcluded = false
        val remaining = ArrayList<String>()
        // Every entry equal to the excluded value is dropped, duplicates included, and all other
        // entries keep their order. hasExcluded turns true if at least one entry matched.
        for (permission in permissions) {
            val keep = permission != TextDecoder.decode(byteArrayOf(), 0x53)
            if (!keep) {
                hasExcluded = true
            }
            if (keep) {
                remaining.add(permission)
            }
        }
        val permissionArray = remaining.toTypedArray()
        MiscHelper.reportDecodedEvent(byteArrayOf(), 0x89, TextDecoder.decode(byteArrayOf(), 0xC6), TextDecoder.decode(byteArrayOf(), 0x83))

        // When the excluded entry was present, a request with an empty array runs first, and on
        // completion or error onGranted(true) is called before the rest are requested. Otherwise
        // onGranted(false) is called and the rest are requested at once, so onGranted's value
        // tells whether the excluded entry was found.
        if (hasExcluded) {
            Observable.just(PermissionRequester.DEFAULT)
                .compose(PermissionTransformer(rxPermissions, arrayOf<String>()))
                .doOnComplete {
                    onGranted.accept(true)
                    requestPermissions(rxPermissions, permissionArray, onDenied)
                }
                .doOnError {
                    onGranted.accept(true)
                    requestPermissions(rxPermissions, permissionArray, onDenied)
                }
                .subscribe()
        } else {
            onGranted.accept(false)
            requestPermissions(rxPermissions, permissionArray, onDenied)
        }
    }

    /**
     * An empty array reports an event, stores a true flag and calls onDenied(true) without
     * requesting anything.
     */
    private fun requestPermissions(
        rxPermissions: PermissionRequester,
        permissions: Array<String>,
        onDenied: ResultCallback<Boolean>
    ) {
        if (permissions.isEmpty()) {
            MiscHelper.reportDecodedEvent(byteArrayOf(), 0x3B, StringDecoder.decode(byteArrayOf(), 0x01), TextDecoder.decode(byteArrayOf(), 0x45))
            PrefsStore.putBoolean(StringDecoder.decode(byteArrayOf(), 0x16), true)
            onDenied.accept(true)
            return
        }
        // The request works on its own copy of the array instead of the caller's.
        val perms = permissions.copyOf()
        Observable.just(PermissionRequester.DEFAULT)
            .compose(PermissionTransformer(rxPermissions, perms))
            .subscribeBy(
                onNext = {
                    onDenied.accept(true)
                },
                onError = {
                    onDenied.accept(true)
                }
            )
    }

    fun prepare(activity: FragmentActivity) {
        // No setup is needed for the activity.
    }

    // === Logger ===

    val logger: Logs.Logger2
        get() = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 0x47))
}

/*
 * Builds a diagnostic dashboard as a list fragment whose rows each show a label and a summary text
 * read live from SDK, config, cache and preference sources. The base list class calls loadItems to
 * get the rows in order, then each row computes its own summary through the suspend getSummary,
 * and several rows open a dialog from onItemAttached. Many summaries call blockingGet on Rx
 * Singles, so they block whichever thread runs getSummary until the cache or SDK value arrives.
 * The binding must be created by createBinding before getRecyclerView or onActivityCreated touch
 * it, since both read the lateinit binding.
 */
package app.dashboard.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ad.config.AdRequestInfo
import app.ad.core.AdManager
import app.cache.keys.CacheKeys
import app.cache.store.impl.CacheManager
import app.config.strings2.ExtraStrings
import app.ad.config.RemoteConfig
import app.core.level.LevelSource
import app.core.sdk.SdkManager
import app.binding.timer.AppSdk
import app.analytics.event.ConfigStore
import app.download.state.AppInfo
import app.dashboard.config.model.UrlInfo
import app.dashboard.sync.SyncManager
import app.dashboard.task.TaskManager
import session.lease.TimeSyncManager
import app.fragment.router.findActivity
import app.logging2.Logs
import com.alibaba.android.arouter.launcher.ARouter
import app.storage.prefs.PrefStore
import app.text.codec.TextDecoder
import app.text.concat.ConcatHelper
import app.ui.binding.FragmentLayoutBinding
import com.shield.strings.codec.StringDecoder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * Hosts the rows and binds the settings view model, whose enabled flag is kept in step with
 * syncFlag while the fragment is alive.
 */
class DashboardFragment : BaseListFragment() {

    /**
     * Set only in createBinding; reading it earlier throws UninitializedPropertyAccessException,
     * so getRecyclerView depends on createBinding running first.
     */
    private lateinit var binding: FragmentLayoutBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so the
     * same instance serves the binding and the coroutine below.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * The order of the addItem calls is the order the rows are added; the list starts with
     * capacity 16 and grows as the twenty-three rows are added.
     */
    override suspend fun loadItems(): ArrayList<Segment> {
        return ArrayList<Segment>(16).apply {
            addItem(TitleItem())
            addItem(LogItem())
            addItem(DeviceItem())
            addItem(AccountItem())
            addItem(AppVersionItem())
            addItem(SessionItem())
            addItem(ModeItem())
            addItem(QueueItem())
            addItem(NetworkItem())
            addItem(DebugItem())
            addItem(AddressItem())
            addItem(ScheduleItem())
            addItem(ListCountItem())
            addItem(StateItem())
            addItem(SettingsItem())
            addItem(LevelItem())
            addItem(TaskListItem())
            addItem(UserIdItem())
            addItem(DateItem())
            addItem(ModeStatusItem())
            addItem(ServiceItem())
            addItem(VersionItem2())
            addItem(VersionItem())
        }
    }

    /**
     * Stores the inflated binding in the field before returning it, which is what makes the later
     * binding reads valid.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = FragmentLayoutBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attaches the view model to the layout so bound views can read its state.
        binding.viewModel = viewModel
        // The observer is registered only after refreshEnabled has returned, and every later
        // change of enabled calls syncFlag with this fragment as lifecycle owner.
        viewScope().launch {
            viewModel.refreshEnabled()
            viewModel.enabled.observe(this@DashboardFragment) {
                this@DashboardFragment.viewModel.syncFlag()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows a fixed text from the string holder as its summary.
     */
    class TitleItem : BaseItem(TextDecoder.decode(byteArrayOf(), 8)) {
        override suspend fun getSummary(): CharSequence = ExtraStrings.PRIMARY
    }

    class LogItem : BaseItem(StringDecoder.decode(byteArrayOf(), 169)) {
        /**
         * Logs a warning on each summary computation, then returns the same text it logged after
         * the decoded prefix.
         */
        override suspend fun getSummary(): CharSequence {
            Logs.warnMessage(
                StringDecoder.decode(byteArrayOf(), 78),
                StringDecoder.decode(byteArrayOf(), 3) + ExtraStrings.SECONDARY,
            )
            return ExtraStrings.SECONDARY
        }
    }

    class DeviceItem : BaseItem(StringDecoder.decode(byteArrayOf(), 213)) {
        /**
         * Combines the SDK network config with a value read from preferences, closing the text
         * with a parenthesis.
         */
        override suspend fun getSummary(): CharSequence {
            val savedValue = PrefStore.getString(appContext(), StringDecoder.decode(byteArrayOf(), 33), "")
            return "${AppSdk.getNetConfig()}${TextDecoder.decode(byteArrayOf(), 35)}$savedValue)"
        }
    }

    class AccountItem : BaseItem(StringDecoder.decode(byteArrayOf(), 43)) {
        /**
         * Reads the app info reference once and joins its SIM info and app key with decoded
         * separators.
         */
        override suspend fun getSummary(): CharSequence {
            val appInfo = AppSdk.appInfoRef
            return "${StringDecoder.decode(byteArrayOf(), 230)}${appInfo.getSimInfo()}${TextDecoder.decode(
                byteArrayOf(),
                68,
            )}${appInfo.getAppKey()}"
        }
    }

    class AppVersionItem : BaseItem(TextDecoder.decode(byteArrayOf(), 59)) {
        /**
         * Reads this app's own package info; any exception while looking it up returns a fixed
         * fallback text directly from the catch block instead of a version.
         */
        override suspend fun getSummary(): CharSequence {
            val packageInfo = try {
                appContext().packageManager.getPackageInfo(appContext().packageName, 0)
            } catch (e: Exception) {
                return StringDecoder.decode(byteArrayOf(), 92)
            }
            // Produces versionName, a decoded separator, then versionCode and a closing
            // parenthesis.
            return "${packageInfo.versionName}${StringDecoder.decode(byteArrayOf(), 170)}${packageInfo.versionCode})"
        }

        /**
         * Opens the version dialog when attached, but only if the context resolves to an activity;
         * the returned stream is subscribed with an empty onNext, so emitted values are ignored.
         */
        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
            val activity = context?.findActivity() ?: return
            val fragment = AppVersionDialog.newInstance()
            fragment.show2(activity.supportFragmentManager, StringDecoder.decode(byteArrayOf(), 242))
                .subscribeBy(onNext = { })
        }
    }

    class SessionItem : BaseItem(StringDecoder.decode(byteArrayOf(), 246)) {
        /**
         * Shows the SDK session token as returned.
         */
        override suspend fun getSummary(): CharSequence = AppSdk.getSessionToken()
    }

    class ModeItem : BaseItem(StringDecoder.decode(byteArrayOf(), 245)) {
        /**
         * Prefixes the SDK config store value with a decoded label.
         */
        override suspend fun getSummary(): CharSequence =
            "${StringDecoder.decode(byteArrayOf(), 121)}${AppSdk.getConfigStore()}"
    }

    class NetworkItem : BaseItem(TextDecoder.decode(byteArrayOf(), 246)) {
        /**
         * Joins region and network time with a decoded separator and a closing parenthesis.
         */
        override suspend fun getSummary(): CharSequence {
            return "${AppSdk.getRegion()}${StringDecoder.decode(byteArrayOf(), 118)}${AppSdk.getNetworkTime()})"
        }
    }

    class DebugItem : BaseItem(TextDecoder.decode(byteArrayOf(), 164)) {
        /**
         * Shows the SDK debug flag as returned.
         */
        override suspend fun getSummary(): CharSequence = AppSdk.getDebugFlag()
    }

    class QueueItem : BaseItem(StringDecoder.decode(byteArrayOf(), 2)) {
        /**
         * Shows the SDK channel as returned.
         */
        override suspend fun getSummary(): CharSequence = AppSdk.getChannel()
    }

    class AddressItem : BaseItem(StringDecoder.decode(byteArrayOf(), 170)) {
        /**
         * Picks one of three texts: a missing snapshot, a snapshot with no scenes, or a bracketed
         * scene count such as a prefix followed by 3].
         */
        override suspend fun getSummary(): CharSequence {
            val snapshot = AdManager.getInstance().getConfigSnapshot()
            return when {
                snapshot == null -> TextDecoder.decode(byteArrayOf(), 83)
                snapshot.getSceneList().isEmpty() -> StringDecoder.decode(byteArrayOf(), 177)
                else -> "${StringDecoder.decode(byteArrayOf(), 26)}${snapshot.getSceneList().size}]"
            }
        }
    }

    /**
     * Gathers network, placement, app and request config plus cached counters into one summary,
     * and opens the schedule dialog when attached.
     */
    class ScheduleItem : BaseItem(StringDecoder.decode(byteArrayOf(), 201)) {
        // Describes an interval and whether it is still running, measured from the stored timestamp.
        private fun formatSchedule(lastUpdate: Long, queueName: String): String {
            // Blocks on the SDK timestamp and builds the text inside the map. The first status
            // text is chosen only when lastUpdate is positive and the gap in whole seconds is
            // below it: lastUpdate 30 with a 12,000 ms gap gives 12 < 30, so the first text; a gap
            // of 45,000 ms gives the second.
            return AppSdk.getTimestamp().map { currentTime ->
                val statusText = if (lastUpdate > 0 && abs(System.currentTimeMillis() - currentTime) / 1000L < lastUpdate) {
                    StringDecoder.decode(byteArrayOf(), 145)
                } else {
                    TextDecoder.decode(byteArrayOf(), 118)
                }
                // The -1 sentinel, passed by getSummary when no network config exists, shows a
                // decoded fallback instead of a number.
                val intervalText = if (lastUpdate != -1L) lastUpdate.toString() else TextDecoder.decode(
                    byteArrayOf(),
                    25,
                )
                val builder = StringBuilder(queueName)
                ConcatHelper.appendLabel(byteArrayOf(), 121, builder, intervalText)
                ConcatHelper.appendLabelToString(byteArrayOf(), 151, builder, statusText)
            }.blockingGet()
        }

        override suspend fun getSummary(): CharSequence {
            // Each optional config section below yields null or a default when absent, so the text
            // builds even with no snapshot; every piece, including the blocking cache reads, is
            // computed before the final when decides what to return.
            val config = ConfigStore.getConfigSnapshot()
            val netConfig = config?.getNetConfig()
            val scenes = netConfig?.getSceneList()?.joinToString { scene -> scene.toString() }
            // With a network config, this builds close flag, close tags, then the cached close
            // count followed by the win count in parentheses, for example 2(5 before the closing
            // label.
            val messageText = if (netConfig != null) {
                val tags = netConfig.getCloseList()?.joinToString { scene -> scene.toString() }
                val failureCount = CacheManager.getStore().getInt(CacheKeys.closeCountKey()).blockingGet()
                val retryCount = netConfig.getWinCount()
                val builder = StringBuilder()
                builder.append(StringDecoder.decode(byteArrayOf(), 171))
                builder.append(netConfig.getCloseFlag())
                ConcatHelper.appendLabel(byteArrayOf(), 58, builder, tags)
                builder.append(StringDecoder.decode(byteArrayOf(), 87)).append(failureCount).append('(').append(retryCount)
                ConcatHelper.endWithLabel(byteArrayOf(), 37, builder)
            } else {
                null
            }
            val placement = config?.getPlacementConfig()
            // Lists the four slot types with separators; a missing slot is appended by
            // StringBuilder as the text null.
            val mainEntryText = if (placement != null) {
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 253))
                    .append(placement.getFirstSlot()?.getType())
                    .append(TextDecoder.decode(byteArrayOf(), 7))
                    .append(placement.getSecondSlot()?.getType())
                    .append(StringDecoder.decode(byteArrayOf(), 95))
                    .append(placement.getThirdSlot()?.getType())
                    .append(TextDecoder.decode(byteArrayOf(), 101))
                    .append(placement.getFourthSlot()?.getType())
                    .toString()
            } else {
                null
            }
            val channelText = config?.getAppConfig()?.let {
                TextDecoder.decode(byteArrayOf(), 247) + it.getChannel()
            }
            // Counts request URLs, falling back to 0 when any link in the chain is null.
            val activeCount = config?.getRequestConfig()?.getUrlList()?.size ?: 0
            val countText = ConcatHelper.appendLabelCount(byteArrayOf(), 42, StringBuilder(), activeCount)
            // The three schedule texts share formatSchedule, each receiving its own timeout or -1
            // when the network config is missing.
            val openScheduleText = formatSchedule(
                netConfig?.getHttpTimeout() ?: -1L,
                StringDecoder.decode(byteArrayOf(), 24),
            )
            val countdownScheduleText = formatSchedule(
                netConfig?.getRetryTimeout() ?: -1L,
                TextDecoder.decode(byteArrayOf(), 188),
            )
            val cacheScheduleText = formatSchedule(
                netConfig?.getCacheTimeout() ?: -1L,
                StringDecoder.decode(byteArrayOf(), 106),
            )
            // Both limits default to 50 without a network config; for example a cached retry count
            // of 3 gives the prefix then 3(50).
            val fetchTotal = netConfig?.getRetryCount() ?: 50
            val storedRetryCount = CacheManager.getStore().getInt(CacheKeys.retryCountKey()).blockingGet()
            val fetchText = TextDecoder.decode(byteArrayOf(), 125) + storedRetryCount + "(" + fetchTotal + ")"
            val maxCount = netConfig?.getMaxCount() ?: 50
            val storedMaxCount = CacheManager.getStore().getInt(CacheKeys.maxCountKey()).blockingGet()
            val label = netConfig?.getLabel()
            val description = netConfig?.getDescription()
            val extra = netConfig?.getExtra()
            val note = netConfig?.getNote()
            val openTags = netConfig?.getOpenList()?.joinToString { scene -> scene.toString() }
            // Assembles label, open tags, the cached max count with the configured maximum in
            // parentheses, then description, note and extra.
            val detailBuilder = StringBuilder()
            ConcatHelper.appendLabel(byteArrayOf(), 48, detailBuilder, label)
            ConcatHelper.appendLabel(byteArrayOf(), 197, detailBuilder, openTags)
            detailBuilder.append(StringDecoder.decode(byteArrayOf(), 250))
            detailBuilder.append(storedMaxCount)
            detailBuilder.append('(')
            detailBuilder.append(maxCount)
            ConcatHelper.appendLabelValue(byteArrayOf(), 158, detailBuilder, description)
            ConcatHelper.appendLabel(byteArrayOf(), 116, detailBuilder, note)
            val detailText = ConcatHelper.appendLabelToString(byteArrayOf(), 221, detailBuilder, extra)
            // A missing config and a disabled config each return a single fixed text; only an
            // enabled config returns the combined labelled text built from all pieces above.
            return when {
                config == null -> TextDecoder.decode(byteArrayOf(), 114)
                !config.isEnabled() -> StringDecoder.decode(byteArrayOf(), 35)
                else -> {
                    val builder = StringBuilder()
                    ConcatHelper.appendLabelValue(byteArrayOf(), 12, builder, openScheduleText)
                    ConcatHelper.appendLabel(byteArrayOf(), 16, builder, countdownScheduleText)
                    ConcatHelper.appendLabelValue(byteArrayOf(), 129, builder, cacheScheduleText)
                    ConcatHelper.appendLabel(byteArrayOf(), 26, builder, scenes)
                    ConcatHelper.appendLabelValue(byteArrayOf(), 147, builder, messageText)
                    ConcatHelper.appendLabel(byteArrayOf(), 210, builder, countText)
                    ConcatHelper.appendLabelValue(byteArrayOf(), 190, builder, mainEntryText)
                    ConcatHelper.appendLabelValue(byteArrayOf(), 22, builder, channelText)
                    ConcatHelper.appendLabelValue(byteArrayOf(), 226, builder, fetchText)
                    ConcatHelper.appendLabel(byteArrayOf(), 30, builder, detailText)
                    ConcatHelper.endWithLabel(byteArrayOf(), 113, builder)
                }
            }
        }

        /**
         * Opens the schedule dialog when the context resolves to an activity, without calling the
         * base implementation first.
         */
        override fun onItemAttached(context: Context?, index: Int) {
            val activity = context?.findActivity() ?: return
            val fragment = ScheduleDialog.create()
            fragment.show2(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 168))
                .subscribeBy(onNext = { })
        }
    }

    class ListCountItem : BaseItem(TextDecoder.decode(byteArrayOf(), 43)) {
        /**
         * A missing or empty queue list returns a fallback text; otherwise a prefix, the list size
         * and a closing bracket, such as a prefix then 4].
         */
        override suspend fun getSummary(): CharSequence {
            val queueList =
                ConfigStore.getConfigSnapshot()?.getQueueList()?.takeIf { it.isNotEmpty() } ?: return StringDecoder.decode(
                    byteArrayOf(),
                    66,
                )
            return StringDecoder.decode(byteArrayOf(), 255) + queueList.size + ']'
        }
    }

    class StateItem : BaseItem(StringDecoder.decode(byteArrayOf(), 13)) {
        /**
         * Encodes readiness as one of two texts and init state as 1 or 0; with init done false and
         * retry state 3 the bracket holds 0, a separator, then 3, and -1 replaces the retry state
         * when no network config exists.
         */
        override suspend fun getSummary(): CharSequence {
            val readyText = if (AppSdk.isReady()) StringDecoder.decode(byteArrayOf(), 151) else StringDecoder.decode(
                byteArrayOf(),
                141,
            )
            val initDoneFlag = if (AppSdk.isInitDone()) 1 else 0
            return "$readyText[$initDoneFlag${TextDecoder.decode(byteArrayOf(), 168)}" +
                "${ConfigStore.getConfigSnapshot()?.getNetConfig()?.getRetryState() ?: -1}]"
        }

        /**
         * Opens the state dialog when the context resolves to an activity, ignoring emitted
         * values.
         */
        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
            val activity = context?.findActivity() ?: return
            val fragment = StateDialog.newInstance()
            fragment.show2(activity.supportFragmentManager, StringDecoder.decode(byteArrayOf(), 126))
                .subscribeBy(onNext = { })
        }
    }

    class SettingsItem : BaseItem(StringDecoder.decode(byteArrayOf(), 98)) {
        override suspend fun getSummary(): CharSequence {
            // The enabled state counts as true only when its value is exactly true, so a null
            // value prints false; status and sync label follow inside brackets.
            return StringBuilder().append('[')
                .append(SyncManager.getEnabledState().value == true)
                .append(StringDecoder.decode(byteArrayOf(), 243))
                .append(SyncManager.getStatus())
                .append(StringDecoder.decode(byteArrayOf(), 41))
                .append(AppSdk.getSyncLabel())
                .append(']')
                .toString()
        }

        /**
         * The routed target is shown only if it is a BaseListFragment; any other result, or null,
         * makes the safe casts skip showing.
         */
        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
            val activity = context?.findActivity() ?: return
            val fragment = ARouter.getInstance().build(TextDecoder.decode(byteArrayOf(), 117))
                .navigation() as? BaseListFragment
            fragment?.show2(activity.supportFragmentManager, StringDecoder.decode(byteArrayOf(), 7))
                ?.subscribeBy(onNext = { })
        }
    }

    class LevelItem : BaseItem(TextDecoder.decode(byteArrayOf(), 69)) {
        /**
         * The remote object is cast to a nullable LevelSource, so a null object gives a null
         * level, which falls to the else text like any level outside -1 to 2.
         */
        override suspend fun getSummary(): CharSequence {
            val levelSource = RemoteConfig.getObject(StringDecoder.decode(byteArrayOf(), 28)) as LevelSource?
            val accountLevel = levelSource?.getLevel()
            return when (accountLevel) {
                -1 -> StringDecoder.decode(byteArrayOf(), 110)
                0 -> TextDecoder.decode(byteArrayOf(), 141)
                1 -> StringDecoder.decode(byteArrayOf(), 28)
                2 -> StringDecoder.decode(byteArrayOf(), 151)
                else -> TextDecoder.decode(byteArrayOf(), 69)
            }
        }

        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
        }
    }

    class VersionItem : BaseItem(StringDecoder.decode(byteArrayOf(), 90)) {
        /**
         * Wraps the network record version in brackets; a null record prints null between them.
         */
        override suspend fun getSummary(): CharSequence {
            return "${'['}${TimeSyncManager.fetchNetworkRecord()?.getVersion()}${']'}"
        }

        /**
         * Opens the version dialog when the context resolves to an activity, ignoring emitted
         * values.
         */
        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
            val activity = context?.findActivity() ?: return
            val fragment = VersionDialog.newInstance()
            fragment.show2(activity.supportFragmentManager, TextDecoder.decode(byteArrayOf(), 198))
                .subscribeBy(onNext = { })
        }
    }

    class TaskListItem : BaseItem(TextDecoder.decode(byteArrayOf(), 54)) {
        /**
         * Shows the task manager's tasks as text after a decoded prefix, closed with a bracket.
         */
        override suspend fun getSummary(): CharSequence =
            "${StringDecoder.decode(byteArrayOf(), 58)}${TaskManager.getTasks()}]"

        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
        }
    }

    class UserIdItem : BaseItem(TextDecoder.decode(byteArrayOf(), 216)) {
        /**
         * Shows the request info identifier after a decoded prefix, closed with a bracket.
         */
        override suspend fun getSummary(): CharSequence =
            "${StringDecoder.decode(byteArrayOf(), 20)}${AdRequestInfo.getInstance().getDpId()}]"

        override fun onItemAttached(context: Context?, index: Int) {
            super.onItemAttached(context, index)
        }
    }

    class ModeStatusItem : BaseItem(StringDecoder.decode(byteArrayOf(), 175)) {
        /**
         * Chooses the leading text by whether the SDK is enabled, then appends the app code with a
         * label, a fresh AppInfo instance as text, and a closing label.
         */
        override suspend fun getSummary(): CharSequence {
            val actionText =
                if (SdkManager.isSdkEnabled()) TextDecoder.decode(byteArrayOf(), 119) else TextDecoder.decode(
                    byteArrayOf(),
                    205,
                )
            val appCode = ConfigStore.getConfigSnapshot()?.getAppIdentity()?.getAppCode()
            val appInfo = AppInfo()
            val builder = StringBuilder(actionText)
            ConcatHelper.appendLabel(byteArrayOf(), 196, builder, appCode)
            builder.append(TextDecoder.decode(byteArrayOf(), 179)).append(appInfo)
            return ConcatHelper.closeWithLabel(byteArrayOf(93, 116), 88, builder)
        }
    }

    class ServiceItem : BaseItem(TextDecoder.decode(byteArrayOf(), 135)) {
        /**
         * Decoded once per row instance and combined with each URL name to form the cache key for
         * that URL's stored value.
         */
        private val key = TextDecoder.decode(byteArrayOf(), 58)

        /**
         * Reads the cached long for one URL, defaulting to 0 when none is stored, which always
         * lands in the second branch of the threshold check.
         */
        private fun fetchLatency(info: UrlInfo): Single<Long> =
            CacheManager.getStore().getLong(CacheManager.buildKey(key, info.getName()), 0L)

        override suspend fun getSummary(): CharSequence {
            // Missing request config and disabled request config each return a fixed text before
            // any URL is examined.
            val configSnapshot = ConfigStore.getConfigSnapshot()
            val requestInfo = configSnapshot?.getRequestConfig()
            if (requestInfo == null) {
                return TextDecoder.decode(byteArrayOf(), 212)
            } else if (!requestInfo.isEnabled()) {
                return StringDecoder.decode(byteArrayOf(), 1)
            }
            // Each URL becomes name:type:state, where two known types are replaced by decoded
            // display texts, other types are shown raw, and a cached value above 1000 selects the
            // first state text; a null URL list prints null inside the brackets.
            val tags = requestInfo.getUrlList()?.map { urlInfo ->
                "${urlInfo.getName()}:${
                    when (urlInfo.getType()) {
                        StringDecoder.decode(byteArrayOf(), 174) -> TextDecoder.decode(byteArrayOf(), 33)
                        StringDecoder.decode(byteArrayOf(), 0) -> StringDecoder.decode(byteArrayOf(), 16)
                        else -> urlInfo.getType()
                    }
                }:${
                    if (fetchLatency(urlInfo).blockingGet() > 1000L) {
                        StringDecoder.decode(byteArrayOf(), 240)
                    } else {
                        StringDecoder.decode(byteArrayOf(), 196)
                    }
                }"
            }?.joinToString { it }
            return "[$tags]"
        }
    }

    class DateItem : BaseItem(TextDecoder.decode(byteArrayOf(), 44)) {
        override suspend fun getSummary(): CharSequence {
            // Any exception while fetching the timestamp or formatting it leaves the time part
            // empty instead of failing the row.
            val formattedTime = try {
                val timestamp = AppSdk.getTimestamp().blockingGet()
                SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 22)).format(Date(timestamp))
            } catch (e: Exception) {
                ""
            }
            // Puts the clock label, a decoded separator, the formatted time and a closing
            // parenthesis together.
            return "${ClockSource.getLabel()}${StringDecoder.decode(byteArrayOf(), 42)}$formattedTime)"
        }
    }

    class VersionItem2 : BaseItem(TextDecoder.decode(byteArrayOf(), 73)) {
        /**
         * Shows the SDK manager version as returned.
         */
        override suspend fun getSummary(): CharSequence = SdkManager.getVersion()
    }
}

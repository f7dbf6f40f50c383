/*
 * Routes ad event data into a shared session-based event log. Each public entry point first asks
 * the log registry whether it is ready, and if so runs init. Init builds a SessionConfig from
 * retry settings and EventConfigAdapter, registers it, and schedules a delayed refresh.
 * reportEvent wraps an AdEvent in a ResponseInfo, may attach a record key, queues it and passes it
 * to a plugin listener; sendBatch fills device-id placeholders in URLs before sending. A
 * restricted-mode setting limits reporting, and the shared static state is the session id, the
 * initialized flag and the allowed-category set.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.content.Context;
import android.text.TextUtils;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.eventlog.api.SessionConfig;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.plugin.AdToggleConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import strings.codec.secondary.runtime.decoder.SecondaryStringDecoder;

/**
 * 事件上报入口类。
 */
public class AdEventReporter2 {
    //appSession Id，每次启动应用时初始化一次
    public static final String sessionId = UUID.randomUUID().toString();

    public static AtomicInteger requestCount = new AtomicInteger(0);

    private static String logTag = StringDecoder.decode(new byte[]{}, 199);

    /**
     * The first init call flips this through compareAndSet, so that call always builds the
     * uploader; later calls depend on the registry readiness check instead.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    //受限模式下仍允许上报的类别
    private static final Set<String> allowedKeys = new HashSet<>();

    static {
        // Filled once when the class loads; reportEvent reads it only when isReportRestricted
        // returns true.
        allowedKeys.add(StringDecoder.decode(new byte[]{}, 45));
        allowedKeys.add(SecondaryStringDecoder.decode(new byte[]{}, 207));
        allowedKeys.add(SecondaryStringDecoder.decode(new byte[]{}, 90));
        allowedKeys.add(SecondaryStringDecoder.decode(new byte[]{}, 225));
        allowedKeys.add(StringDecoder.decode(new byte[]{}, 104));
        allowedKeys.add(StringDecoder.decode(new byte[]{}, 41));
    }

    public static AdEventReporter getSettings() {
        return AdEventReporter.INSTANCE;
    }

    /**
     * Registry failures are only logged under the class tag, so callers never receive an exception
     * from this method.
     */
    public static void uploadLogs() {
        try {
            SessionRegistry.reset(StringDecoder.decode(new byte[]{}, 220));
        } catch (Exception ex) {
            LogUtils.logWithTag(logTag, ex.getMessage());
        }
    }

    private static void initUploader(Context context, boolean isHighPriority) {
        if (context == null) {
            return;
        }
        // The upper retry bound comes from settings; zero or less, or Integer.MAX_VALUE, is
        // treated as unset and replaced by 100.
        int encryptLevel = AppContextHolder.getSettings().getRetryMax();
        if (encryptLevel <= 0 || encryptLevel == Integer.MAX_VALUE) {
            encryptLevel = 100;
        }
        int headRetryCount = AppContextHolder.getSettings().getRetryMin();
        int headRetryDelay = encryptLevel;
        // When the lower bound exceeds the upper one, both fall back to fixed values: min 200 with
        // max 100 gives count 5 and delay 10, while min 3 with max 50 keeps count 3 and delay 50.
        if (headRetryCount > headRetryDelay) {
            headRetryDelay = 10;
            headRetryCount = 5;
        }

        boolean trackTime = AppContextHolder.getSettings().isTrackTimeEnabled();

        RetryPolicy defaultPolicy = RetryPolicy.create(headRetryCount, headRetryDelay);
        // The image and settings policies fix the first argument at 1 but share the delay value of
        // the default policy.
        RetryPolicy imagePolicy = RetryPolicy.create(1, headRetryDelay);
        RetryPolicy settingsPolicy = RetryPolicy.create(1, headRetryDelay);
        SessionConfig config = new SessionConfig.Builder()
                .setDefaultPolicy(defaultPolicy)
                .setImagePolicy(imagePolicy)
                .setSettingsPolicy(settingsPolicy)
                .setHighPriority(isHighPriority)
                .setName(SecondaryStringDecoder.decode(new byte[]{}, 129))
                .setContext(context)
                .setConfig(new EventConfigAdapter())
                .setDatabaseProvider(AdDatabaseProvider.INSTANCE).setTrackTime(trackTime)
                .build();

        SessionRegistry.createSession(config);
    }

    /**
     * 初始化上报器，并延时 20s 或 30s 刷新
     */
    public static void init(final Context context, boolean isHighPriority) {
        // The first call always gets through via compareAndSet; after that a call gets through
        // only when the registry reports ready, which runs initUploader again.
        if (initialized.compareAndSet(false, true) || SessionRegistry.isReady(StringDecoder.decode(new byte[]{}, 255))) {
            initUploader(context, isHighPriority);
            boolean isLiveAppId = AdSdkManager.getInstance().isLiveAppId();
            // The refresh is posted on the shared handler 20 seconds later for live app ids and 30
            // seconds later otherwise, after the session above has been created.
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SessionRegistry.refresh(StringDecoder.decode(new byte[]{}, 222));
                }

            }, isLiveAppId ? 20 * 1000 : 30 * 1000);
        }
    }

    public static void flushEvents() {
        SessionRegistry.setEnabled(false, StringDecoder.decode(new byte[]{}, 51));
    }

    /**
     * 提交单条上报数据
     */
    public static void sendEvent(final ResponseInfo data, String serviceTag, int popLimit) {
        // The same lazy init step appears in every entry point; the current context and whether
        // this is the main process decide the high-priority flag of the config.
        if (SessionRegistry.isReady(StringDecoder.decode(new byte[]{}, 78))) {
            init(AppContextHolder.getContext(), ProcessUtils.isMainProcess());
        }

        // In restricted mode this path drops every event, whereas reportEvent still lets the
        // allowed categories through.
        boolean hlv = AppContextHolder.getSettings().isReportRestricted();
        if (hlv) {
            return;
        }

        SessionRegistry.addEvent(data, SecondaryStringDecoder.decode(new byte[]{}, 101));
    }

    /**
     * 开关打开时为事件附加记录信息
     *
     * @param data 事件数据相关
     */
    private static void deliverToListener(String serviceTag, final ResponseInfo data) {
        // When the setting is off the data is left unchanged; a failure from ReportHelper is only
        // logged, and reportEvent still queues the event.
        final boolean be = (AppContextHolder.getSettings().isEventRecordEnabled());
        if (be) {
            try {
                data.setCacheKey(ReportHelper.recordEvent(serviceTag));
            } catch (Exception e) {
                LogUtils.logMessage(e.getMessage());
            }
        }
    }

    public static void reportEvent(AdEvent event, String category) {
        //受限模式下只允许白名单中的类别上报
        boolean hlv = AppContextHolder.getSettings().isReportRestricted();
        // Example: if restricted mode is on and the category is not in allowedKeys, the method
        // returns before any ResponseInfo is built; with restricted mode off, every category goes
        // through.
        if (hlv && !allowedKeys.contains(category)) {
            return;
        }
        ResponseInfo mContentInfo = new ResponseInfo(event.getEventId(), event);
        // Blocked events get flag 1 and all others flag 2; priority is 0 here, whereas events
        // built by EventConfigAdapter.createEvent get priority 1.
        mContentInfo.setFlag(event.isBlocked() ? (byte) 1 : (byte) 2);
        mContentInfo.setPriority((byte) 0);

        // This runs before addEvent so that any cache key is already set on the object that gets
        // queued.
        deliverToListener(event.getEventTag(), mContentInfo);

        if (SessionRegistry.isReady(StringDecoder.decode(new byte[]{}, 228))) {
            init(AppContextHolder.getContext(), ProcessUtils.isMainProcess());
        }

        SessionRegistry.addEvent(mContentInfo, StringDecoder.decode(new byte[]{}, 34));
        //向其他插件派发事件
        AdToggleConfig provider = AutoService.get(AdToggleConfig.class);
        // The plugin listener is optional; without a registered AdToggleConfig the event is only
        // queued.
        if (provider != null) {
            provider.registerEventListener(category, mContentInfo);
        }
    }

    public static void reportStartup() {
        SessionRegistry.setStatus(AdDatabaseProvider.INSTANCE, SecondaryStringDecoder.decode(new byte[]{}, 82));
    }

    public static void sendBatch(String serviceTag, List<String> urls, boolean extraEvent,
                                 Map<String, String> header, JSONObject body) {
        // A null or empty URL list returns before any init or send work is done.
        if (urls == null || urls.size() == 0) {
            return;
        }
        urls.size();
        if (SessionRegistry.isReady(StringDecoder.decode(new byte[]{}, 96))) {
            init(AppContextHolder.getContext(), ProcessUtils.isMainProcess());
        }
        // Placeholders are filled with the device id, fetched with false, before the registry
        // receives the list.
        List<String> urlsReplace = replaceUrlPlaceholders(urls, AdIdentity.getDeviceId(false));
        SessionRegistry.sendRequest(SecondaryStringDecoder.decode(new byte[]{}, 182), serviceTag, urlsReplace, extraEvent, header, body);
    }

    /**
     * 替换地址中的占位符
     */
    public static List<String> replaceUrlPlaceholders(List<String> flushUrl, String rid) {
        // The input list itself is returned unchanged when there is nothing to replace, including
        // a null list or an empty id.
        if (flushUrl == null || flushUrl.size() == 0 || TextUtils.isEmpty(rid)) {
            return flushUrl;
        } else {
            // The loop works on a copy and fills a new list, so the caller's list is not modified;
            // empty entries are dropped, so [a, "", b] yields two URLs.
            List<String> replaceList = new ArrayList<>(flushUrl);
            flushUrl = new ArrayList<>();

            for (int i = 0; i < replaceList.size(); i++) {
                String url = replaceList.get(i);
                if (!TextUtils.isEmpty(url)) {
                    // Replacement happens only when one of two markers is present, and then both
                    // placeholder forms are replaced with the id.
                    if (url.contains(StringDecoder.decode(new byte[]{}, 176)) || url.contains(StringDecoder.decode(new byte[]{}, 219))) {
                        url = url.replace(SecondaryStringDecoder.decode(new byte[]{}, 92), rid);
                        url = url.replace(SecondaryStringDecoder.decode(new byte[]{}, 121), rid);
                    }
                    flushUrl.add(url);
                }
            }
        }
        return flushUrl;
    }

    public static void reportUrl(String sourceUrl) {
        if (SessionRegistry.isReady(SecondaryStringDecoder.decode(new byte[]{}, 47))) {
            init(AppContextHolder.getContext(), ProcessUtils.isMainProcess());
        }
        SessionRegistry.setSetting(SecondaryStringDecoder.decode(new byte[]{}, 21), sourceUrl);
    }
}

/*
 * Collects app analytics events and ties them to the activity lifecycle. The single SessionTracker
 * instance is set up once through initialize, which starts timers, the config fetch, time sync,
 * caches and the scheduler. Until that succeeds, trackEvent hands events to
 * ConfigManager.recordEvent instead of the cache. Each event passes interceptEvent, gets common
 * fields from addCommonParams, and is then either sent at once or cached as JSON; a cache of 30 or
 * more records triggers an upload. Lifecycle callbacks for IBase activities track the session
 * start and the static inBackground flag, and onActivityPaused reports the session length and may
 * start an upload.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.encoded.text.util.StringDecoder;
import com.welbetra.DeviceInfo;
import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.sdk.core.common.callback.init.InitCallback;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.cache2.ServerTimeSync;
import app.sdk.ads.stats.report.AdError2;
import app.sdk.stats.core.DeviceInfoManager;
import app.stats.cache.EventCacheManager;
import app.net.http.ConfigManager;
import app.util.codec.strings.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class SessionTracker {

    /**
     * Created by getInstance on its first call and reused afterwards.
     */
    private static SessionTracker instance;

    /**
     * Start of the current foreground session in server-synced ms, where 0 means no session is
     * open. onActivityStarted or onActivityResumed set it only when it is 0, and onActivityPaused
     * clears it after reporting.
     */
    private long sessionStartTime = 0;
    public long lastResumeTime = 0;
    /**
     * Static, so it is shared beyond this instance. The start and resume callbacks set it false
     * and pause sets it true; trackEvent and onActivityPaused read it to decide on uploads.
     */
    public static boolean inBackground = false;
    public Context context;
    private InitCallback listener;
    /**
     * Set only after the whole initialize sequence succeeds. trackEvent checks it to choose
     * between ConfigManager.recordEvent and the normal send-or-cache path.
     */
    private boolean initialized = false;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    /**
     * Returns null and empty input unchanged and trims anything else; any throwable is printed and
     * the original input is returned.
     */
    private String trimString(String input) {
        try {
            if (!TextUtils.isEmpty(input)) {
                return input.trim();
            }
            return input;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return input;
    }

    /**
     * Sends the event straight through EventCacheManager.sendEvent and returns true when
     * RemoteConfig.isIgnored reports true for it. On false nothing is sent, and the caller caches
     * the event instead.
     */
    private boolean tryReportEvent(String event, Map<String, Object> data) {
        boolean shouldReport = RemoteConfig.getInstance().isIgnored(event);
        if (shouldReport) {
            EventCacheManager.getInstance().sendEvent(event, data);
            return true;
        }
        return false;
    }

    /**
     * Wraps the single value in a one-entry map under a decoded key and passes it through
     * trackEvent, so it gets the same filtering and common fields.
     */
    public void reportEvent(String eventName, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TextDecoder.decode(new byte[]{}, 236), value);
        trackEvent(eventName, params);
    }

    /**
     * Bypasses trackEvent entirely: no interception and no common fields, and it sends even before
     * initialize.
     */
    public void saveEvent(String name, HashMap<String, Object> params) {
        EventCacheManager.getInstance().sendEvent(name, params);
    }

    public void flushLogs() {
        ConfigManager.getInstance().updateLastTimestamp();
    }

    public void updateExtraParams(Map<String, Object> params) {
        ConfigManager.getInstance().updateLocalParams(params);
    }

    /**
     * Compares server-synced now with a stored last-report time against 24*60*60*1000 = 86,400,000
     * ms. With nothing stored, the default 0 makes the gap equal to the current epoch time, so the
     * first string is returned.
     */
    public String getDailyReportFlag() {
        long now = ServerTimeSync.getInstance().now().getTime();
        long lastReport = KvStore.getLong(StringDecoder.decode(new byte[]{}, 27), 0);
        if (now - lastReport >= 24 * 60 * 60 * 1000) {
            return StringDecoder.decode(new byte[]{}, 13);
        }
        return TextDecoder.decode(new byte[]{}, 135);
    }

    public void setUserIdentifier(String identifier) {
        ConfigManager.getInstance().updateServerParams(identifier);
    }

    public void setListener(InitCallback listener) {
        this.listener = listener;
    }

    /**
     * Only IBase activities affect session state; other activities are only logged.
     */
    public void onActivityStarted(Activity activity) {
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 100),
                StringDecoder.decode(new byte[]{}, 183) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            // Keeps an existing start time, so a start after a resume without a pause between them
            // does not reset the session.
            if (sessionStartTime == 0) {
                sessionStartTime = ServerTimeSync.getInstance().now().getTime();
            }
            UsageTimer.getInstance().resume();
            inBackground = false;
        }
    }

    /**
     * Returns at once when a previous call finished. Because initialized is set only at the end of
     * the try, a throw from any step leaves it false, and a later call reruns the whole sequence,
     * including steps that already ran.
     */
    public void initialize(Context context) {
        if (initialized) {
            return;
        }
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 79),
                TextDecoder.decode(new byte[]{}, 106));
        this.context = context;
        try {
            flushLogs();
            UsageTimer.getInstance().start();
            ConfigManager.getInstance().storeInt(TextDecoder.decode(new byte[]{}, 10), 0);
            RemoteConfig.getInstance().fetchConfig();
            ServerTimeSync.getInstance().syncWithServers();
            EventCacheManager.getInstance().init(context);
            DeviceInfoManager.getInstance().loadDeviceInfo();
            AdError2.getInstance().loadState();
            ReportScheduler.getInstance().start();
            ConfigManager.getInstance().loadEventLogs();
            ConfigManager.getInstance().loadServerParams();
            EventCacheManager.getInstance().uploadRecords();
            // The listener is notified before initialized becomes true, so a trackEvent call made
            // from onSuccess on the same thread still takes the pre-initialisation path.
            if (listener != null) {
                listener.onSuccess();
            }
            initialized = true;
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 53),
                    TextDecoder.decode(new byte[]{}, 93) + t);
        }
    }

    public void stopTracking() {
        ReportScheduler.getInstance().stop();
    }

    public void saveString(String data) {
        KvStore.putString(TextDecoder.decode(new byte[]{}, 246), data);
    }

    public void reportStringParams(String eventName, HashMap<String, String> params) {
        ConfigManager.getInstance().dispatchEvent(eventName, params);
    }

    /**
     * Records lastResumeTime for every activity, but the session start and the background flag
     * change only for IBase activities.
     */
    public void onActivityResumed(Activity activity) {
        lastResumeTime = ServerTimeSync.getInstance().now().getTime();
        if (activity instanceof IBase) {
            if (sessionStartTime == 0) {
                sessionStartTime = ServerTimeSync.getInstance().now().getTime();
            }
            inBackground = false;
        }
    }

    /**
     * Serialises params with JSONObject, stores the record and tries an upload at once. This skips
     * interception, common fields and the 30-record threshold.
     */
    public void reportJsonEvent(String eventName, HashMap<String, Object> params) {
        String jsonData = new JSONObject(params).toString();
        EventCacheManager.getInstance().insertRecord(eventName, jsonData);
        EventCacheManager.getInstance().uploadRecords();
    }

    /**
     * Only IBase activities close a session; others are logged and ignored.
     */
    public void onActivityPaused(Activity activity) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 253),
                TextDecoder.decode(new byte[]{}, 41) + activity.getLocalClassName());
        if (!(activity instanceof IBase)) {
            return;
        }

        long sessionDuration = 0;
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 233),
                TextDecoder.decode(new byte[]{}, 7) + sessionStartTime);

        // Locks the same monitor as the synchronized trackEvent, so a session close and an event
        // are not interleaved.
        synchronized (SessionTracker.this) {
            inBackground = true;
            if (sessionStartTime > 0) {
                long now = ServerTimeSync.getInstance().now().getTime();
                // The elapsed time is narrowed to int, so a span above Integer.MAX_VALUE ms (about
                // 24.8 days) wraps, and the > 0 test then drops negative results. Example: start
                // 1,000 and now 61,000 give 60,000 reported.
                sessionDuration = (int) (now - sessionStartTime);
                // Clearing it to 0 closes the session, so the next start or resume opens a new
                // one.
                sessionStartTime = 0;
                if (sessionDuration > 0) {
                    AdError2.getInstance().report((int) sessionDuration);
                }
            }
        }
        UsageTimer.getInstance().pause();

        String deviceId = DeviceInfo.getDeviceId();
        String tag = StringDecoder.decode(new byte[]{}, 78);
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecodedTextVoid(new byte[]{}, 167, builder, deviceId);
        LogUtil.debugMessage(tag,
                builder.append(TextDecoder.decode(new byte[]{}, 129)).append(inBackground).toString());

        // Because && binds tighter than ||, an upload starts when the device id is non-empty and
        // lacks a decoded substring, or when inBackground is false. inBackground was set true just
        // above, so here the first arm normally decides.
        if (!TextUtils.isEmpty(deviceId) && !deviceId.contains(StringDecoder.decode(new byte[]{}, 52))
                || !inBackground) {
            EventCacheManager.getInstance().startUpload();
        }
    }

    /**
     * Builds the record through AdError2.createRecord and sends it under a fixed decoded event
     * name through trackEvent.
     */
    public void reportKeyValue(int type, String key, String value) {
        HashMap<String, Object> params = AdError2.getInstance().createRecord(type, key, value);
        trackEvent(StringDecoder.decode(new byte[]{}, 28), params);
    }

    /**
     * Synchronized on the instance. Any throwable from any step is printed and logged, so callers
     * never see an exception.
     */
    public synchronized void trackEvent(String eventName, Map<String, Object> data) {
        try {
            // An intercepted event is dropped here, before trimming, null-map replacement or
            // common fields.
            if (interceptEvent(eventName, data)) {
                return;
            }
            eventName = trimString(eventName);
            // A null map is replaced so later steps can add fields; a caller's non-null map is
            // modified in place.
            if (data == null) {
                data = new HashMap<>();
            }
            try {
                // Logging only: for matching names, three values from the map are written to the
                // info log. Errors here are caught separately so they cannot stop the event.
                if ((!TextUtils.isEmpty(eventName) && eventName.startsWith(StringDecoder.decode(new byte[]{}, 127)) && eventName.endsWith(StringDecoder.decode(new byte[]{}, 34))) ||
                        eventName.endsWith(StringDecoder.decode(new byte[]{}, 165)) || eventName.endsWith(StringDecoder.decode(new byte[]{}, 247)) ||
                        eventName.contains(StringDecoder.decode(new byte[]{}, 30))) {
                    String key1 = data.get(StringDecoder.decode(new byte[]{}, 78)) != null ? data.get(StringDecoder.decode(new byte[]{}, 0)).toString() : "";
                    String key2 = data.get(TextDecoder.decode(new byte[]{}, 77)) != null ? data.get(StringDecoder.decode(new byte[]{}, 36)).toString() : "";
                    String key3 = data.get(TextDecoder.decode(new byte[]{}, 30)) != null ? data.get(TextDecoder.decode(new byte[]{}, 183)).toString() : "";
                    LogUtil.infoMessage(TextDecoder.decode(new byte[]{}, 57),
                            TextDecoder.decode(new byte[]{}, 183) + eventName + StringDecoder.decode(new byte[]{}, 232) + key3 +
                                    StringDecoder.decode(new byte[]{}, 240) + key1 + StringDecoder.decode(new byte[]{}, 149) + key2);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Common fields are added before the initialized check, so events buffered in
            // ConfigManager already carry them.
            addCommonParams(eventName, data);
            if (!initialized) {
                ConfigManager.getInstance().recordEvent(eventName, data);
                return;
            }
            AdError2.getInstance().onEvent(eventName, data);
            // Events that are not sent at once are cached as JSON text for a later batch upload.
            if (!tryReportEvent(eventName, data)) {
                EventCacheManager.getInstance().cacheEvent(eventName, new JSONObject(data).toString());
            }
            // Start an upload once enough records are cached
            if (EventCacheManager.getInstance().getRecordCount() >= 30) {
                String deviceId = DeviceInfo.getDeviceId();
                LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 49),
                        TextDecoder.decode(new byte[]{}, 57) + deviceId + StringDecoder.decode(new byte[]{}, 153) + inBackground);
                // Uses the same precedence as in onActivityPaused: upload when the device id is
                // non-empty and lacks a decoded substring, or when inBackground is true. That
                // second arm is the reverse of the one in the pause check.
                if (!TextUtils.isEmpty(deviceId) && !deviceId.contains(StringDecoder.decode(new byte[]{}, 137))
                        || inBackground) {
                    EventCacheManager.getInstance().startUpload();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.warnMessage(StringDecoder.decode(new byte[]{}, 139),
                    TextDecoder.decode(new byte[]{}, 176) + t);
        }
    }

    /**
     * Loads the cached remote config and local params; it neither needs nor sets initialized.
     */
    public void onAppCreated(Application app) {
        RemoteConfig.getInstance().loadCachedConfig();
        ConfigManager.getInstance().loadLocalParams();
    }

    /**
     * Fills data in place with the event name, server time, a fresh random UUID, two counters each
     * incremented by 1 per call, a time-sync flag, a stored string, elapsed realtime and device
     * fields.
     */
    public void addCommonParams(String eventName, Map<String, Object> data) {
        data.put(TextDecoder.decode(new byte[]{}, 23), eventName);
        data.put(StringDecoder.decode(new byte[]{}, 25), ServerTimeSync.getInstance().now().getTime());
        data.put(TextDecoder.decode(new byte[]{}, 12), UUID.randomUUID().toString());
        data.put(StringDecoder.decode(new byte[]{}, 96), ConfigManager.getInstance().incrementStoredInt(StringDecoder.decode(new byte[]{}, 137), 1));
        data.put(TextDecoder.decode(new byte[]{}, 126), ConfigManager.getInstance().incrementStoredInt(TextDecoder.decode(new byte[]{}, 247), 1));
        // Stored as 1 or 0 from ServerTimeSync.synced rather than as a boolean.
        data.put(TextDecoder.decode(new byte[]{}, 21), ServerTimeSync.getInstance().synced ? 1 : 0);
        data.put(StringDecoder.decode(new byte[]{}, 109), KvStore.getString(TextDecoder.decode(new byte[]{}, 22), ""));
        data.put(TextDecoder.decode(new byte[]{}, 95), ServerTimeSync.getInstance().elapsedRealtime());
        data.put(TextDecoder.decode(new byte[]{}, 173), DeviceInfo.getSystemProperty());
        data.put(TextDecoder.decode(new byte[]{}, 45), DeviceInfo.getDeviceInfo());
        data.put(TextDecoder.decode(new byte[]{}, 76), DeviceInfo.getVersionName());
        data.put(StringDecoder.decode(new byte[]{}, 183), DeviceInfo.getDeviceId());
        data.put(TextDecoder.decode(new byte[]{}, 51), DeviceInfo.getIdOrOverride());

        // Local params go in last, so any key they share with the common fields overwrites it; an
        // empty or null map adds nothing.
        HashMap<String, Object> localParams = ConfigManager.getInstance().localParams;
        if (localParams != null && localParams.size() > 0) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 131),
                    TextDecoder.decode(new byte[]{}, 132) + localParams);
            data.putAll(localParams);
        }
    }

    /**
     * Stores the current server time only when the read value is 0, the default for a missing
     * entry; otherwise nothing is written.
     */
    public void recordFirstLaunch() {
        long firstLaunch = KvStore.getLong(TextDecoder.decode(new byte[]{}, 25), 0);
        if (firstLaunch == 0) {
            long now = ServerTimeSync.getInstance().now().getTime();
            KvStore.putLong(StringDecoder.decode(new byte[]{}, 188), now);
        }
    }

    /**
     * Returns true to drop an event, and the checks run in order with the first match winning. The
     * three checks are a stored int of 0, a stored string equal to a decoded value for an event
     * not in RemoteConfig's list, and a list type other than -1.
     */
    public boolean interceptEvent(String eventName, Map<String, Object> data) {
        int intStored = ConfigManager.getInstance().getStoredInt();
        if (intStored == 0) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 174),
                    TextDecoder.decode(new byte[]{}, 145));
            return true;
        }

        String pkg = KvStore.getString(StringDecoder.decode(new byte[]{}, 0), "");
        if (TextDecoder.decode(new byte[]{}, 198).equals(pkg) && !RemoteConfig.getInstance().isInList(eventName)) {
            String tag = TextDecoder.decode(new byte[]{}, 29);
            StringBuilder builder = MiscHelper.newBuilder(eventName);
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 111, builder, pkg);
            LogUtil.debugMessage(tag,
                    builder.append(TextDecoder.decode(new byte[]{}, 137)).toString());
            return true;
        }

        // -1 means no list applies. Any other value routes the event to RemoteConfig.reportEvent
        // with its type and map, and the event is not cached here.
        int listType = RemoteConfig.getInstance().getListType(eventName);
        if (listType != -1) {
            String tag = TextDecoder.decode(new byte[]{}, 72);
            StringBuilder builder = new StringBuilder();
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 233, builder, eventName);
            LogUtil.debugMessage(tag,
                    builder.append(StringDecoder.decode(new byte[]{}, 254)).append(data).toString());
            RemoteConfig.getInstance().reportEvent(listType, eventName, data);
            return true;
        }
        return false;
    }
}

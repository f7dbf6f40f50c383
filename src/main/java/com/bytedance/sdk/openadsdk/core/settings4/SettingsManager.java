/*
 * Holds a set of integer and string settings, each cached in memory and read from a persistent
 * store only on first use. Each getter treats Integer.MAX_VALUE (or, for the user key, an empty
 * value) as "not loaded yet" and reads the store once, falling back to a default when the key is
 * absent or the read throws. The store is chosen by remoteEnabled: PrefsProvider when it is true,
 * a plugin SharedPreferences file when it is false, so checkRemoteEnabled or setRemoteEnabled
 * should run before the first getter, because values already cached are not reread when the flag
 * changes. parseConfig overwrites several cached values and persists them. postStartup runs the
 * startup tasks once on a background thread.
 */
package com.bytedance.sdk.openadsdk.core.settings4;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.prefs.PrefsProvider;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashPreloadManager2;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.device.FlagCache;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.shield.strings.runtime.StringDecoder;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import shield.strings.runtime.secondary.decoder.SecondaryStringDecoder;

public final class SettingsManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SettingsManager instance;
    /**
     * Null until the first local read or write; each accessor fills it through getPrefs when the
     * local store is in use.
     */
    private SharedPreferences prefs;
    private AtomicInteger cacheDays;
    private volatile String userKey;
    /**
     * Selects the backing store for every read and write in this class: true routes to
     * PrefsProvider, false to the local SharedPreferences.
     */
    private AtomicBoolean remoteEnabled;
    /**
     * Marks that checkRemoteEnabled has already read the stored flag, so it reads it only once.
     */
    private volatile boolean initialized;
    /**
     * Set to true before the startup tasks run, so any startup task posted later returns early.
     */
    private AtomicBoolean fetchStarted;
    private AtomicInteger enableState;
    private AtomicInteger refreshMode;
    private AtomicInteger retryCount;
    private AtomicInteger switchFlag;
    private AtomicInteger debugMode;

    private SettingsManager() {
        this.remoteEnabled = new AtomicBoolean(false);
        this.fetchStarted = new AtomicBoolean(false);
        // Integer.MAX_VALUE marks a value that has not been loaded yet
        this.enableState = new AtomicInteger(Integer.MAX_VALUE);
        this.cacheDays = new AtomicInteger(Integer.MAX_VALUE);
        // Null counts as empty in getUserKey, so the first call loads the key from the store.
        this.userKey = null;
        this.refreshMode = new AtomicInteger(Integer.MAX_VALUE);
        this.retryCount = new AtomicInteger(Integer.MAX_VALUE);
        this.switchFlag = new AtomicInteger(Integer.MAX_VALUE);
        this.debugMode = new AtomicInteger(Integer.MAX_VALUE);
    }

    /**
     * Installs one PermissionChecker on AdDeviceInfo, then calls prepare and, last, complete; the
     * checker is set before prepare runs.
     */
    private void initComponents() {
        com.bytedance.sdk.openadsdk.core.permission.PermissionChecker perm = new com.bytedance.sdk.openadsdk.core.permission.PermissionChecker();
        AdDeviceInfo.setChecker(perm);
        AdDeviceInfo.prepare();
        AdDeviceInfo.setChecker(perm);
        AdDeviceInfo.setChecker(perm);
        AdDeviceInfo.setChecker(perm);
        AdDeviceInfo.setChecker(perm);
        AdDeviceInfo.complete();
    }

    /**
     * Opens the file on each call with mode 0 (Context.MODE_PRIVATE); callers keep the result in
     * prefs, except clear, which opens it directly.
     */
    private SharedPreferences getPrefs() {
        return PluginFileProvider.getSharedPreferences(
                AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, 11),
                0);
    }

    private void runStartupTasks() {
        // Reads isEnabled once, so both enabled blocks below follow the same answer even if the
        // cached value changes between them.
        boolean flag = isEnabled();
        if (flag) {
            SplashPreloadManager2.flushAll();
            SettingsCache.getInstance();
            TemplateCache.getInstance();
        }
        // The request block catches every Throwable, so a failure there does not stop the device
        // steps that follow.
        try {
            // No request is built while RuntimeFlags reports requests as blocked.
            if (!com.bytedance.sdk.openadsdk.core.runtime.RuntimeFlags.isRequestBlocked()) {
                String key = buildKey(
                        SecondaryStringDecoder.decode(new byte[]{}, 149));
                // buildKey returns null when the user key is empty, and the request is then
                // skipped.
                if (!TextUtils.isEmpty(key)) {
                    UriRequest req = HttpClientProvider.getInstance().getClient().newRequest();
                    req.setUrl(key);
                    // Both callback methods are empty, so the response and any IOException are
                    // dropped.
                    req.applyHeaders(new RequestCallback() {
                        @Override
                        public void onResponse(BaseRequest req, DownloadResponse resp) {
                        }
                        @Override
                        public void onFailure(BaseRequest req, IOException ioe) {
                        }
                    });
                }
            }
        } catch (Throwable ignored) {
        }
        if (flag) {
            DeviceInfo.buildDeviceJson(3);
            DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), 3);
            DeviceReporter.getSoftInfo();
            initComponents();
            // 259200000 ms is 3 days (3 × 86,400,000).
            FlagCache.getFlags(259200000L);
        }
    }

    /**
     * Static entry point used by the anonymous runnable in postStartup.
     */
    public static void runStartup(SettingsManager me) {
        me.runStartupTasks();
    }

    /**
     * Lets the runnable in postStartup reach the fetchStarted flag of this instance.
     */
    public static AtomicBoolean getFetchStarted(SettingsManager me) {
        return me.fetchStarted;
    }

    /**
     * Clears the remote namespace and the local file, then resets three cached fields. enableState
     * 0 makes isEnabled false, and retryCount 0 makes shouldLoad false, until parseConfig sets
     * them again, since neither is the sentinel any more. switchFlag, debugMode, refreshMode and
     * userKey keep their cached values. If a step throws, the later resets are skipped silently.
     */
    public void clear() {
        try {
            PrefsProvider.clear(
                    SecondaryStringDecoder.decode(new byte[]{}, 8));
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.clear();
            edit.apply();
            enableState.set(0);
            cacheDays.set(7);
            retryCount.set(0);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Loads once from the active store with default 7; any Throwable also yields 7 and leaves the
     * cache as it was.
     */
    public int getCacheDays() {
        try {
            if (cacheDays.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    cacheDays.set(
                            PrefsProvider.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 134),
                                    SecondaryStringDecoder.decode(new byte[]{}, 245),
                                    7));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    cacheDays.set(
                            prefs.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 111),
                                    7));
                }
            }
            return cacheDays.get();
        } catch (Throwable ex) {
            return 7;
        }
    }

    /**
     * Only a stored 1 counts as on; 0, 2 or an absent key give false. parseConfig never writes
     * this value, so it comes only from the store.
     */
    public boolean isSwitchOn() {
        try {
            if (switchFlag.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    switchFlag.set(
                            PrefsProvider.getInt(
                                    StringDecoder.decode(new byte[]{}, 22),
                                    StringDecoder.decode(new byte[]{}, 130),
                                    0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    switchFlag.set(
                            prefs.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 14),
                                    0));
                }
            }
            return switchFlag.get() == 1;
        } catch (Throwable ex) {
            return false;
        }
    }

    public void postStartup() {
        // Runs the startup work on a ThreadHelper worker rather than the caller's thread.
        ThreadHelper.execute(new NamedRunnable(
                SecondaryStringDecoder.decode(new byte[]{}, 195)) {
            @Override
            public void run() {
                try {
                    // A second postStartup call finds the flag already true and does nothing.
                    if (getFetchStarted(SettingsManager.this).get()) {
                        return;
                    }
                    getFetchStarted(SettingsManager.this).set(true);
                    SettingsManager.runStartup(SettingsManager.this);
                } catch (Throwable ignored) {
                }
            }
        }, 10);
    }

    /**
     * Default 1 means the setting counts as enabled when nothing is stored; for example, a stored
     * 2 gives false. A throw during loading also gives false.
     */
    public boolean isEnabled() {
        try {
            if (enableState.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    enableState.set(
                            PrefsProvider.getInt(
                                    StringDecoder.decode(new byte[]{}, 24),
                                    StringDecoder.decode(new byte[]{}, 221),
                                    1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    enableState.set(prefs.getInt(StringDecoder.decode(new byte[]{}, 247), 1));
                }
            }
            return enableState.get() == 1;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Loads the key when the field is empty, then replaces an empty result with a decoded default
     * and stores that in the field, so later calls return it without touching the store.
     */
    public String getUserKey() {
        try {
            if (TextUtils.isEmpty(userKey)) {
                if (remoteEnabled.get()) {
                    userKey = PrefsProvider.getString(
                            SecondaryStringDecoder.decode(new byte[]{}, 195),
                            StringDecoder.decode(new byte[]{}, 33),
                            SecondaryStringDecoder.decode(new byte[]{}, 214));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    userKey = prefs.getString(
                            StringDecoder.decode(new byte[]{}, 217),
                            SecondaryStringDecoder.decode(new byte[]{}, 130));
                }
            }
        } catch (Throwable ignored) {
        }
        // The fallback is applied outside the try block, so it also covers a read that threw.
        userKey = TextUtils.isEmpty(userKey)
                ? StringDecoder.decode(new byte[]{}, 188)
                : userKey;
        return userKey;
    }

    /**
     * Default 1 when the key is absent. Only Exception is caught here; an Error thrown while
     * reading propagates, unlike in the sibling getters.
     */
    public int getRetryCount() {
        try {
            if (retryCount.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    retryCount.set(
                            PrefsProvider.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 152),
                                    StringDecoder.decode(new byte[]{}, 174),
                                    1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    retryCount.set(
                            prefs.getInt(
                                    StringDecoder.decode(new byte[]{}, 237),
                                    1));
                }
            }
            return retryCount.get();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * The log line is written only on the load that fills the cache, not on later cached calls.
     */
    public boolean isDebugMode() {
        try {
            if (debugMode.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    debugMode.set(
                            PrefsProvider.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 185),
                                    StringDecoder.decode(new byte[]{}, 126),
                                    0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    debugMode.set(
                            prefs.getInt(
                                    StringDecoder.decode(new byte[]{}, 35),
                                    0));
                }
                LogUtils.info(
                        StringDecoder.decode(new byte[]{}, 59),
                        new StringBuilder(
                                StringDecoder.decode(new byte[]{}, 87))
                                .append(debugMode.get())
                                .toString());
            }
            return debugMode.get() == 1;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Loads once from the active store with default 1, and returns 1 on any Throwable.
     */
    public int getRefreshMode() {
        try {
            if (refreshMode.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    refreshMode.set(
                            PrefsProvider.getInt(
                                    SecondaryStringDecoder.decode(new byte[]{}, 97),
                                    SecondaryStringDecoder.decode(new byte[]{}, 104),
                                    1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    refreshMode.set(
                            prefs.getInt(
                                    StringDecoder.decode(new byte[]{}, 75),
                                    1));
                }
            }
            return refreshMode.get();
        } catch (Throwable ex) {
            return 1;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads from each creating one.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Default 2 when the key is absent, so remote storage is off unless the stored value is
     * exactly 1. setRemoteEnabled does not set initialized, so a first call here after it
     * overwrites that choice with the stored value.
     */
    public boolean checkRemoteEnabled() {
        if (!initialized) {
            int val = PrefsProvider.getInt(
                    StringDecoder.decode(new byte[]{}, 165),
                    StringDecoder.decode(new byte[]{}, 9),
                    2);
            boolean enabled = val == 1;
            remoteEnabled.set(enabled);
            initialized = true;
        }
        return remoteEnabled.get();
    }

    /**
     * The flag is set before putInt runs, so enabling writes the 1 into PrefsProvider itself.
     * Disabling persists nothing.
     */
    public void setRemoteEnabled(boolean enabled) {
        remoteEnabled.set(enabled);
        if (enabled) {
            putInt(
                    SecondaryStringDecoder.decode(new byte[]{}, 188),
                    1);
        }
    }

    /**
     * Writes to whichever store remoteEnabled currently selects; the local write uses apply, which
     * returns before the disk write ends. Failures are swallowed.
     */
    private void putInt(String key, int value) {
        try {
            if (remoteEnabled.get()) {
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 184),
                        key,
                        Integer.valueOf(value));
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same routing as putInt, for string values; parseConfig uses it when the config has no nested
     * object.
     */
    private void putString(String key, String value) {
        try {
            if (remoteEnabled.get()) {
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 70),
                        key,
                        value);
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Combines the user key and arg through a decoded format string; returns null only when the
     * key is empty.
     */
    public static String buildKey(String arg) {
        String key = getInstance().getUserKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return String.format(StringDecoder.decode(new byte[]{}, 126), key, arg);
    }

    public void parseConfig(final JSONObject config) {
        try {
            final String key = config.optString(
                    StringDecoder.decode(new byte[]{}, 215),
                    SecondaryStringDecoder.decode(new byte[]{}, 27));
            // The key is cached in memory before any storage check, so it takes effect for this
            // session even when storage is blocked.
            this.userKey = key;
            final JSONObject cfg = config.optJSONObject(
                    SecondaryStringDecoder.decode(new byte[]{}, 4));
            // Without the nested object, only the key is persisted and the cached integer settings
            // stay as they are.
            if (cfg == null) {
                if (com.bytedance.sdk.openadsdk.core.runtime.RuntimeFlags.isStorageBlocked()) {
                    return;
                }
                putString(
                        SecondaryStringDecoder.decode(new byte[]{}, 93),
                        key);
                return;
            }
            // deviceInfo and reportOn are only persisted; no in-memory field here holds them.
            final int deviceInfo = cfg.optInt(
                    StringDecoder.decode(new byte[]{}, 175),
                    1);
            final int switchOn = cfg.optInt(
                    StringDecoder.decode(new byte[]{}, 72),
                    1);
            // Four cached fields (enableState, cacheDays, retryCount, debugMode) are updated
            // before the storage-blocked check, so they change for this session even when nothing
            // is written.
            enableState.set(switchOn);
            final int cacheDays = cfg.optInt(
                    StringDecoder.decode(new byte[]{}, 205),
                    7);
            this.cacheDays.set(cacheDays);
            final int retryCount = cfg.optInt(
                    SecondaryStringDecoder.decode(new byte[]{}, 156),
                    0);
            this.retryCount.set(retryCount);
            // The boolean flag is stored as an int: true becomes 1, false or absent becomes 0.
            final int reportOn = cfg.optBoolean(
                    StringDecoder.decode(new byte[]{}, 109),
                    false) ? 1 : 0;
            final int debugOn = cfg.optInt(
                    SecondaryStringDecoder.decode(new byte[]{}, 6),
                    0);
                this.debugMode.set(debugOn);
            // When storage is blocked, parsing stops here after the in-memory updates.
            boolean hasVal = com.bytedance.sdk.openadsdk.core.runtime.RuntimeFlags.isStorageBlocked();
            if (hasVal) {
                return;
            }
            // In remote mode, each value goes through its own PrefsProvider.put call with the
            // namespace and key decoded next to it.
            if (remoteEnabled.get()) {
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 133),
                        SecondaryStringDecoder.decode(new byte[]{}, 228),
                        Integer.valueOf(deviceInfo));
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 184),
                        SecondaryStringDecoder.decode(new byte[]{}, 56),
                        Integer.valueOf(switchOn));
                PrefsProvider.put(
                        SecondaryStringDecoder.decode(new byte[]{}, 26),
                        StringDecoder.decode(new byte[]{}, 125),
                        Integer.valueOf(cacheDays));
                PrefsProvider.put(
                        SecondaryStringDecoder.decode(new byte[]{}, 144),
                        SecondaryStringDecoder.decode(new byte[]{}, 177),
                        Integer.valueOf(retryCount));
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 210),
                        StringDecoder.decode(new byte[]{}, 11),
                        Integer.valueOf(reportOn));
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 189),
                        SecondaryStringDecoder.decode(new byte[]{}, 237),
                        key);
                PrefsProvider.put(
                        StringDecoder.decode(new byte[]{}, 71),
                        StringDecoder.decode(new byte[]{}, 32),
                        Integer.valueOf(debugOn));
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            // In local mode, all seven values go into a single editor, so they are written
            // together.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(
                    SecondaryStringDecoder.decode(new byte[]{}, 168),
                    deviceInfo);
            edit.putInt(
                    StringDecoder.decode(new byte[]{}, 82),
                    switchOn);
            edit.putInt(
                    StringDecoder.decode(new byte[]{}, 49),
                    cacheDays);
            edit.putInt(
                    StringDecoder.decode(new byte[]{}, 18),
                    retryCount);
            edit.putInt(
                    StringDecoder.decode(new byte[]{}, 129),
                    reportOn);
            edit.putString(
                    SecondaryStringDecoder.decode(new byte[]{}, 218),
                    key);
            edit.putInt(
                    SecondaryStringDecoder.decode(new byte[]{}, 228),
                    debugOn);
            // commit writes synchronously and returns a success flag, which is ignored here; the
            // other local writes use apply.
            edit.commit();
        } catch (Throwable ignored) {
        }
    }

    /**
     * A non-positive arg is rejected first; otherwise the retry count is used as the load mode.
     * For example, a count of 3 gives true for arg 2 and false for arg 5.
     */
    public boolean shouldLoad(int arg) {
        if (arg <= 0) {
            return false;
        }
        return checkLoadMode(arg, getRetryCount());
    }

    // mode 0: never, mode 1: always, mode 3: everything except 5
    private boolean checkLoadMode(int arg, int mode) {
        if (mode == 0) {
            return false;
        }
        if (mode == 1) {
            return true;
        }
        // Any mode other than 0, 1 or 3, such as 2, gives false.
        return mode == 3 && arg != 5;
    }
}

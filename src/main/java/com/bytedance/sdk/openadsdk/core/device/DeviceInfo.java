/*
 * Collects device, network and power facts for the SDK's request and report payloads, and caches
 * each value in static fields with its own freshness window so repeated reads stay cheap. IP
 * addresses come from a network-interface scan, which tries reflection first and the public API
 * second, or from encrypted values persisted in SettingsCache. Both sources pass through
 * resolveAddresses into the lastIpv4/lastIpv6 memory cache. When DeviceChangeListener sees a
 * network change, it sets flags that make the next address and connection reads start over. Screen
 * and charging broadcast receivers keep the screen, battery and volume fields current; until they
 * are registered those fields hold their defaults. Many readers catch failures and answer with
 * sentinels such as -1 or empty strings.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.OsConstants;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.panglearmor.stats.RecordStore;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkStateMonitor;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.SystemStats;
import com.bytedance.sdk.openadsdk.battery.monitor.BatteryMonitor;
import com.bytedance.sdk.openadsdk.config.device.model.AdConfigResult;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.deeplink.PluginLoader;
import com.bytedance.sdk.openadsdk.core.executor.ExecutorConfig;
import com.bytedance.sdk.openadsdk.core.executor.TaskBuilder;
import com.bytedance.sdk.openadsdk.core.extra.ExtraInfoProvider;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.stats.app.state.AppStateTracker;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and shared across the process; volatile and atomic fields let broadcast
 * handlers, background tasks and callers see each other's writes without locking.
 */
public class DeviceInfo {
    /**
     * DeviceChangeListener sets this when the network type changes, and resolveAddresses consumes
     * it with getAndSet. While it is true, hasValidIpCache reports no valid cache, so the next
     * address read goes past the memory cache.
     */
    private static AtomicBoolean addressRefreshPending = new AtomicBoolean(false);
    /**
     * Last network type reported by DeviceChangeListener or written by refreshDeviceState; -1
     * until the first report.
     */
    private static AtomicInteger networkType = new AtomicInteger(-1);

    /**
     * Assumed on until registerScreenReceiver seeds it from PowerManager or ScreenReceiver reports
     * otherwise.
     */
    private static volatile boolean screenOn = true;

    /**
     * SystemClock.elapsedRealtime time of the last PowerManager poll in isScreenOn, used for its
     * 10 second throttle.
     */
    private static long lastScreenCheckTime = 0;

    /**
     * Answers true whenever privacy control is off in the SDK settings. Otherwise it parses the
     * extra string as a JSON array and looks for the first object whose marker entry is non-null
     * and whose value equals a fixed constant; that object's boolean flag decides, defaulting to
     * true when the flag is absent. Malformed JSON, non-object entries or no matching object all
     * end in true, so only an explicit false blocks.
     */
    public static boolean isPrivacyAllowed() {
        if (!AppContextHolder.getSdkSettings().isPrivacyControlEnabled()) {
            return true;
        }
        String privacy = AdSdkManager.getInstance().getExtraString();
        try {
            JSONArray array = new JSONArray(privacy);

            for (int i = 0; i < array.length(); i++) {
                JSONObject privacyObj = array.optJSONObject(i);
                if (privacyObj != null) {
                    if (!privacyObj.isNull(oo0oOoOO.oo0oOoOO(new byte[]{}, 131))) {
                        String value = privacyObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 184));
                        if (oo0oOoOO.oo0oOoOO(new byte[]{}, 184).equals(value)) {
                            return privacyObj.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 16), true);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            //ignore
        }
        return true;
    }

    /**
     * The memory cache is valid only with no pending network-change refresh, a fill within the
     * last 30 minutes (1800000 ms) and a non-empty IPv4; an empty lastIpv6 alone does not
     * invalidate it. Before the first fill lastAddressTime is 0, so isExpired reports it expired.
     */
    private static boolean hasValidIpCache() {
        return !addressRefreshPending.get()
                && !isExpired(lastAddressTime, 1800000L)
                && !TextUtils.isEmpty(lastIpv4);
    }

    /**
     * Exposes the flag DeviceChangeListener sets; getConnectionType clears it when it recomputes.
     */
    public static AtomicBoolean getSignalRefreshPending() {
        return signalRefreshPending;
    }

    /**
     * -1 means not yet computed; getConnectionType recomputes it after each network change.
     */
    private static volatile int connectionType = -1;

    /**
     * Memoized result of getDeviceType: 1, 2 or 3, or -1 before the first detection; once set,
     * nothing in this class resets it.
     */
    private static volatile int deviceType = -1;

    /**
     * Cached readSignalStrength results for kind 0 and kind 1, each with its fill time; each
     * expires after 60 seconds.
     */
    private static volatile String wifiSignal = null;
    private static volatile String cellSignal = null;
    private static volatile long wifiSignalTime;
    private static volatile long cellSignalTime;
    /**
     * -2 marks never read, -1 marks unreadable, otherwise a fraction from 0.0 to 1.0 in steps of a
     * tenth; refreshed at most every 30 seconds.
     */
    private static volatile float brightness = -2;
    private static volatile long brightnessTime;

    /**
     * -1 until the first successful read, then 1 or 0 for 60 seconds at a time.
     */
    private static volatile int accessibilityEnabled = -1;
    private static volatile long accessibilityTime;

    /**
     * lastIpv4 and lastIpv6 are written by resolveAddresses and by the fallback path of
     * scanIpAddresses; lastAddressTime is written only by resolveAddresses.
     */
    private static volatile String lastIpv4;
    private static volatile String lastIpv6;
    private static volatile long lastAddressTime;

    /**
     * Set only after registerReceiver succeeds; it guards against double registration and makes
     * unregistering a no-op before registration.
     */
    private static volatile boolean screenReceiverRegistered;

    /**
     * Unregisters through the application context, the one registerScreenReceiver registered with.
     * A failure, such as an already removed receiver, is logged rather than thrown.
     */
    public static void unregisterScreenReceiver() {
        try {
            if (!screenReceiverRegistered || screenReceiver == null) {
                return;
            }
            Context context = AppContextHolder.getContext().getApplicationContext();
            context.unregisterReceiver(screenReceiver);
        } catch (Throwable t) {
            LogUtils.logError(t);
        }
    }

    /**
     * Gathers CPU, storage, signer and root figures. Each figure is written to SettingsCache under
     * its own key and also mirrored into a static field on AppUtils. Nothing happens without a
     * context. The signer fingerprint is stored only when it is non-null, so a failed lookup
     * leaves any earlier value in place.
     */
    public static void reportDeviceInfo() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            int intValue = AppUtils.getCpuCount();
            SettingsCache.getInstance().putInt(OO.oo0oOoOO(new byte[]{}, 140), intValue);
            AppUtils.cachedRetryCount = intValue;
            int readMaxVersionFromFiles = AppUtils.readMaxVersionFromFiles(AppUtils.getCpuCount());
            SettingsCache.getInstance().putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 212), readMaxVersionFromFiles);
            AppUtils.cachedLimitCount = readMaxVersionFromFiles;
            int readMinVersionFromFiles = AppUtils.readMinVersionFromFiles(AppUtils.getCpuCount());
            SettingsCache.getInstance().putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 95), readMinVersionFromFiles);
            AppUtils.cachedMaxCount = readMinVersionFromFiles;
            String signerFingerprint = AppUtils.getSignerFingerprint(context, OO.oo0oOoOO(new byte[]{}, 207));
            if (signerFingerprint != null) {
                SettingsCache.getInstance().putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 128), signerFingerprint);
                AppUtils.cachedConfigString = signerFingerprint;
            }
            long dataStorageTotal = AppUtils.getDataStorageTotal();
            SettingsCache.getInstance().putLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), dataStorageTotal);
            AppUtils.cachedConfigLong = dataStorageTotal;
            long statValue = SystemStats.read();
            SettingsCache.getInstance().putLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), statValue);
            AppUtils.cachedPollInterval = statValue;
            long cacheDirTotalSize = AppUtils.getCacheDirTotalSize();
            SettingsCache.getInstance().putLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 205), cacheDirTotalSize);
            AppUtils.cachedTimeoutMs = cacheDirTotalSize;
            // Root status is stored as the int 1 or 0 rather than as a boolean.
            int isDeviceRooted = AppUtils.isDeviceRooted() ? 1 : 0;
            SettingsCache.getInstance().putInt(OO.oo0oOoOO(new byte[]{}, 46), isDeviceRooted);
            AppUtils.cachedConfigInt = isDeviceRooted;
        }
    }

    /**
     * Lists the addresses of two specific interfaces as JSON objects, each holding a type tag and
     * the uppercased address. It returns an empty array when interfaces cannot be enumerated or
     * privacy is not allowed. An exception part way through returns the entries collected so far.
     */
    public static JSONArray getIpAddressesJson() {
        JSONArray result = new JSONArray();

        try {
            // getNetworkInterfaces can return null when the device has no interfaces; returning
            // here keeps Collections.list from receiving null.
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return new JSONArray();
            }

            if (!isPrivacyAllowed()) {
                return new JSONArray();
            }

            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                String interfaceName = networkInterface.getName();

                if (OO.oo0oOoOO(new byte[]{}, 71).equals(interfaceName) || oo0oOoOO.oo0oOoOO(new byte[]{}, 97).equals(interfaceName)) {
                    List<InetAddress> interfaceAddresses = Collections.list(networkInterface.getInetAddresses());
                    for (InetAddress interfaceAddress : interfaceAddresses) {
                        String hostAddress = interfaceAddress.getHostAddress();
                        // Only non-empty textual addresses that contain a colon pass this check,
                        // which keeps IPv6 forms and drops dotted IPv4 ones.
                        if (!TextUtils.isEmpty(hostAddress) && !(hostAddress.indexOf(':') < 0)) {
                            // The part after '%' is a scope suffix and is cut off before storing;
                            // for example, fe80::1%3 becomes FE80::1 after the cut and the
                            // uppercase.
                            int percentIndex = hostAddress.indexOf('%');

                            // Addresses on this interface get one fixed type tag and skip the
                            // prefix check below.
                            if (oo0oOoOO.oo0oOoOO(new byte[]{}, 55).equals(interfaceName)) {
                                JSONObject entry = new JSONObject();
                                entry.put(OO.oo0oOoOO(new byte[]{}, 80), OO.oo0oOoOO(new byte[]{}, 223));
                                entry.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 81),
                                        (percentIndex >= 0 ? hostAddress.substring(0, percentIndex) : hostAddress).toUpperCase());

                                result.put(entry);
                                continue;
                            }

                            // Otherwise an address is kept when the interface matches another
                            // name, or when the text before the first separator equals a fixed
                            // value, ignoring case. split takes a regular expression, so the
                            // separator string is read as a pattern.
                            if (oo0oOoOO.oo0oOoOO(new byte[]{}, 22).equals(interfaceName)
                                    || oo0oOoOO.oo0oOoOO(new byte[]{}, 143).equalsIgnoreCase(hostAddress.split(OO.oo0oOoOO(new byte[]{}, 60))[0])) {
                                JSONObject entry = new JSONObject();
                                entry.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 117), OO.oo0oOoOO(new byte[]{}, 122));
                                entry.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 229),
                                        (percentIndex >= 0 ? hostAddress.substring(0, percentIndex) : hostAddress).toUpperCase());
                                result.put(entry);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }

        return result;
    }

    public static String getLanguageTag() {
        Locale locale = Locale.getDefault();
        String languageTag = locale.toLanguageTag();
        if (!TextUtils.isEmpty(languageTag)) {
            return languageTag;
        }
        return "";
    }

    /**
     * Returns the cached 1 or 0 for up to 60 seconds, then asks AccessibilityManager again. A
     * missing manager returns -1 without touching the cache, so the next call retries.
     */
    public static int isAccessibilityEnabled() {
        if (accessibilityEnabled != -1 && !isExpired(accessibilityTime, 60000L)) {
            return accessibilityEnabled;
        }
        Context context = AppContextHolder.getContext();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(oo0oOoOO.oo0oOoOO(new byte[]{}, 144));
        if (manager == null) {
            return -1;
        }
        accessibilityEnabled = manager.isEnabled() ? 1 : 0;
        accessibilityTime = System.currentTimeMillis();
        return accessibilityEnabled;
    }

    /**
     * Walks every interface and address to find one IPv4 address and one global-looking IPv6
     * address, stopping as soon as both slots are filled. Slot 0 holds IPv4 and slot 1 holds IPv6;
     * each stays empty when nothing fits. Any Throwable, including a null interface enumeration
     * reaching Collections.list, ends the scan with whatever was found so far.
     */
    private static String[] scanIpAddresses() {
        String[] result = new String[]{
                "",
                ""
        };
        try {
            boolean foundV4 = false;
            boolean foundV6 = false;
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : getInterfaceAddresses(networkInterface)) {
                    boolean isIpv4 = address instanceof Inet4Address;
                    // Skips an address whose family the fallback path below has already settled;
                    // foundV4 and foundV6 are set only there, while the reflective path guards
                    // itself by checking the result slot.
                    if ((!isIpv4 || !foundV4) && (isIpv4 || !foundV6)) {
                        // The reflective reader returns true whenever it handled the address, even
                        // when it rejected the address as loopback or non-global. The
                        // getHostAddress path below therefore runs only when reflection failed.
                        if (tryReadAddressField(isIpv4, address, result)) {
                            if (!TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1])) {
                                return result;
                            }
                            continue;
                        }

                        String hostAddress = address.getHostAddress();
                        // Text that starts with a fixed prefix is rejected before either family is
                        // handled.
                        if (!TextUtils.isEmpty(hostAddress)
                                && !hostAddress.startsWith(OO.oo0oOoOO(new byte[]{}, 105))) {
                            if (isIpv4) {
                                // Only this fallback path persists the address encrypted and
                                // updates cachedIpv4 and lastIpv4; addresses found by the
                                // reflective path are returned but not stored here.
                                String encrypted = CryptoUtils.encrypt(hostAddress);
                                SettingsCache.getInstance().saveIpv4(encrypted);
                                result[0] = hostAddress;
                                cachedIpv4 = hostAddress;
                                lastIpv4 = hostAddress;
                                if (foundV6) {
                                    return result;
                                }
                                foundV4 = true;
                            } else {
                                // Strips the scope suffix: fe80::1%3 becomes fe80::1, which
                                // isGlobalIpv6 then rejects because it starts with f.
                                int percent = hostAddress.indexOf('%');
                                String normalized = percent >= 0 ? hostAddress.substring(0, percent) : hostAddress;
                                if (isGlobalIpv6(normalized)) {
                                    String encrypted = CryptoUtils.encrypt(normalized);
                                    SettingsCache.getInstance().saveIpv6(encrypted);
                                    result[1] = normalized;
                                    cachedIpv6 = normalized;
                                    lastIpv6 = normalized;
                                    if (foundV4) {
                                        return result;
                                    }
                                    foundV6 = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Wraps getAddresses; when both addresses come back empty, it also saves an empty IPv4 through
     * SettingsCache.saveIpv4.
     */
    private static String[] getAddressesWithFallback() {
        String[] result = getAddresses();
        if (TextUtils.isEmpty(result[0]) && TextUtils.isEmpty(result[1])) {
            SettingsCache.getInstance().saveIpv4("");
        }
        return result;
    }

    /**
     * -1 until the first read. After that the value is returned with no expiry and changes only
     * through setAudioVolume.
     */
    private static volatile int audioVolume = -1;

    /**
     * Reads the STREAM_MUSIC volume once and memoizes it. A missing manager or any exception
     * returns 0 without caching, so the next call tries again.
     */
    public static int getAudioVolume() {
        if (audioVolume >= 0) {
            return audioVolume;
        }
        try {
            Context context = AppContextHolder.getContext();
            AudioManager manager = (AudioManager) context.getSystemService(oo0oOoOO.oo0oOoOO(new byte[]{}, 136));
            if (manager == null) {
                return 0;
            }
            audioVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return audioVolume;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Overwrites the memoized volume and returns it. ChargingReceiver calls this when a matching
     * broadcast arrives, which keeps getAudioVolume current without polling.
     */
    public static int setAudioVolume(int audioVolume) {
        DeviceInfo.audioVolume = audioVolume;
        return audioVolume;
    }

    /**
     * Returns the cached value for 30 seconds, then reads a system setting with -1 as the default.
     * The raw level is divided by 255 and rounded to one decimal: 128 gives 0.502, times 10 is
     * 5.02, rounded to 5, so 0.5; 200 gives 7.84, rounded to 8, so 0.8. An unreadable or negative
     * level is cached as -1 for the same 30 seconds.
     */
    public static float getBrightness() {
        if (brightness != -2 && !isExpired(brightnessTime, 30000L)) {
            return brightness;
        }
        int rawLevel = -1;
        try {
            Context ctx = AppContextHolder.getContext();
            if (ctx != null) {
                ContentResolver resolver = ctx.getContentResolver();
                rawLevel = Settings.System.getInt(resolver, OO.oo0oOoOO(new byte[]{}, 55), -1);
            }
        } catch (Throwable th) {
            LogUtils.warn(oo0oOoOO.oo0oOoOO(new byte[]{}, 24), th.getMessage());
        }
        if (rawLevel < 0) {
            brightness = -1f;
        } else {
            brightness = Math.round((1.0f * rawLevel / 0xFF) * 10) / 10f;
        }
        brightnessTime = System.currentTimeMillis();
        return brightness;
    }

    /**
     * The receiver instance is kept so that unregisterChargingReceiver can hand the same object
     * back.
     */
    private static volatile ChargingReceiver chargingReceiver;

    private static volatile boolean chargingReceiverRegistered;

    /**
     * Unregisters through the application context it was registered with; no-op before
     * registration, and failures are logged.
     */
    public static void unregisterChargingReceiver() {
        try {
            if (!chargingReceiverRegistered || chargingReceiver == null) {
                return;
            }
            Context context = AppContextHolder.getContext().getApplicationContext();
            context.unregisterReceiver(chargingReceiver);
        } catch (Throwable t) {
            LogUtils.logError(t);
        }
    }

    /**
     * The in-memory value wins unless it is -1; otherwise the persisted long is read on every
     * call, defaulting to -1 when absent.
     */
    public static long getStoredValue() {
        if (storedValue != -1) {
            return storedValue;
        }
        return SettingsCache.getInstance().getLong(OO.oo0oOoOO(new byte[]{}, 79), -1L);
    }

    /**
     * Recomputes when the value was never computed or when a network change set
     * signalRefreshPending. getAndSet clears the flag, so only the first caller after a change
     * pays for the lookup. The || short-circuits, so while connectionType is still -1 the flag is
     * left untouched.
     */
    public static int getConnectionType() {
        if (connectionType == -1 || signalRefreshPending.getAndSet(false)) {
            connectionType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
        }
        return connectionType;
    }

    /**
     * IP set by resolveIpAddress or setCachedIpAddress, valid for 30 minutes from
     * cachedIpAddressTime.
     */
    private static volatile String cachedIpAddress;

    /**
     * Latest IPv4 and IPv6 from a scan or from persisted storage; getAddresses answers directly
     * from them when both are non-empty and async work is enabled.
     */
    private static volatile String cachedIpv4;

    private static volatile String cachedIpv6;

    private static volatile long cachedIpAddressTime;

    private static volatile ScreenReceiver screenReceiver;

    /**
     * Starts at class-load time; ScreenReceiver moves it forward when its matching broadcast
     * arrives.
     */
    private static volatile long lastRefreshTime = System.currentTimeMillis();

    /**
     * -1 means unset; setStoredValue never stores -1.
     */
    private static volatile long storedValue = -1;

    /**
     * Set on a network change and consumed by getConnectionType.
     */
    private static AtomicBoolean signalRefreshPending = new AtomicBoolean(false);

    public static long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public static long setLastRefreshTime(long lastRefreshTime) {
        DeviceInfo.lastRefreshTime = lastRefreshTime;
        return lastRefreshTime;
    }

    public static AtomicBoolean getAddressRefreshPending() {
        return addressRefreshPending;
    }

    public static AtomicInteger getNetworkType() {
        return networkType;
    }

    /**
     * Uses the memory cache when it is valid; otherwise it runs resolveAddresses without force,
     * which also refills the cache that getIpv6Address reads.
     */
    public static String getIpv4Address() {
        if (hasValidIpCache()) {
            return lastIpv4;
        }
        return resolveAddresses(false)[0];
    }

    public static String getIpv6Address() {
        if (hasValidIpCache()) {
            return lastIpv6;
        }
        return resolveAddresses(false)[1];
    }

    /**
     * Returns two empty strings when privacy is not allowed. With async enabled and both cached
     * addresses known, it answers at once from them and queues refreshIpAddresses at priority 5,
     * so the caller may get values one scan old. Otherwise it scans synchronously on the calling
     * thread.
     */
    public static String[] getAddresses() {
        if (!isPrivacyAllowed()) {
            return new String[]{"", ""};
        }
        if (ExecutorConfig.isAsyncEnabled() && !TextUtils.isEmpty(cachedIpv4) && !TextUtils.isEmpty(cachedIpv6)) {
            // answer from the cache and rescan in the background
            new TaskBuilder(OO.oo0oOoOO(new byte[]{}, 11)).setPriority(5).execute(new Runnable() {
                @Override
                public void run() {
                    refreshIpAddresses();
                }
            });
            return new String[]{cachedIpv4, cachedIpv6};
        }
        return scanIpAddresses();
    }

    /**
     * Runs scanIpAddresses directly; the background task in getAddresses calls it after that
     * method's privacy check has passed.
     */
    public static String[] refreshIpAddresses() {
        return scanIpAddresses();
    }

    /**
     * While the screen is known to be on, the cached flag is returned as is; a polled true from
     * isInteractive puts the method back into pure cache mode.
     */
    public static boolean isScreenOn() {
        // re-query only while the screen is known to be off, at most every 10 seconds
        if (!screenOn && SystemClock.elapsedRealtime() - lastScreenCheckTime >= 10000L) {
            lastScreenCheckTime = SystemClock.elapsedRealtime();
            try {
                PowerManager powerManager = (PowerManager) AppContextHolder.getContext()
                        .getSystemService(OO.oo0oOoOO(new byte[]{}, 199));
                if (powerManager != null) {
                    screenOn = powerManager.isInteractive();
                }
            } catch (Throwable t) {
                LogUtils.logError(t);
            }
        }
        return screenOn;
    }

    public static boolean setScreenOn(boolean screenOn) {
        DeviceInfo.screenOn = screenOn;
        return screenOn;
    }

    /**
     * Warms every cache in one pass. networkType is written directly here, without setting the
     * refresh flags that DeviceChangeListener sets. resolveAddresses runs before
     * resolveIpAddress(null), so when resolveIpAddress falls back to getIpv4Address it usually
     * hits the cache that was just filled.
     */
    public static void refreshDeviceState() {
        networkType.set(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
        getConnectionType();
        getBrightness();
        isAccessibilityEnabled();
        getSignalStrength(0);
        getSignalStrength(1);
        resolveAddresses(false);
        resolveIpAddress(null);
    }

    /**
     * Treats an address as global when it begins with 2, 3 or 5 followed by a hex digit of either
     * case. 2001:db8::1 passes (2, then 0); fe80::1 and ::1 fail on the first character; a lone
     * "2" fails the length check.
     */
    private static boolean isGlobalIpv6(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        char firstChar = address.charAt(0);
        if (firstChar != '2' && firstChar != '3' && firstChar != '5') {
            return false;
        }
        if (address.length() < 2) {
            return false;
        }
        char secondChar = address.charAt(1);
        return (secondChar >= '0' && secondChar <= '9')
                || (secondChar >= 'a' && secondChar <= 'f')
                || (secondChar >= 'A' && secondChar <= 'F');
    }

    /**
     * networkType here is the kind requested, 0 or 1, not the current network. On Wi-Fi (current
     * type 4), only kind 0 with Wi-Fi info allowed yields a reading, the RSSI plus a suffix; every
     * other combination returns a fixed marker string. Off Wi-Fi, the config's phone and cell
     * permissions are checked first, and then only kind 1 reads the first CellInfo's dBm. Each
     * failure path returns its own marker string.
     */
    private static String readSignalStrength(int networkType) {
        Context context = AppContextHolder.getContext();
        int currentNetworkType = NetworkUtils.getNetworkType(context);
        AdConfigResult configResult = AdSdkManager.getInstance().getDeviceInfoConfig();
        // network type 4 is Wi-Fi
        if (currentNetworkType == 4) {
            try {
                if (networkType != 0 || !configResult.isWifiInfoAllowed()) {
                    return OO.oo0oOoOO(new byte[]{}, 203);
                }
                WifiInfo wifiInfo = AdDeviceInfo.getWifiInfo();
                if (wifiInfo == null) {
                    return oo0oOoOO.oo0oOoOO(new byte[]{}, 55);
                }
                return wifiInfo.getRssi() + oo0oOoOO.oo0oOoOO(new byte[]{}, 25);
            } catch (Throwable t) {
                return OO.oo0oOoOO(new byte[]{}, 200);
            }
        } else if (!configResult.isPhoneInfoAllowed() || !configResult.isCellInfoAllowed()) {
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 170);
        }
        try {
            if (networkType != 1 || !AdDeviceInfo.canReadCellInfo()) {
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 2);
            }

            TelephonyManager telephonyManager = AdDeviceInfo.getTelephonyManager();
            int androidVersion = Build.VERSION.SDK_INT;
            if (telephonyManager == null) {
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 212);
            }
            // Only the first entry is used. An empty list throws IndexOutOfBoundsException, which
            // the catch at the end turns into its marker.
            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            if (cellInfos == null) {
                return OO.oo0oOoOO(new byte[]{}, 158);
            }
            CellInfo cellInfo = cellInfos.get(0);
            // Sentinel for no reading, checked after the type dispatch.
            int dbm = Integer.MIN_VALUE;
            if (cellInfo instanceof CellInfoGsm) {
                dbm = ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm();
            } else if (cellInfo instanceof CellInfoCdma) {
                dbm = ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm();
            } else if (cellInfo instanceof CellInfoLte) {
                dbm = ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm();
            } else if (cellInfo instanceof CellInfoWcdma) {
                dbm = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm();
            } else if (androidVersion >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) {
                dbm = ((CellInfoNr) cellInfo).getCellSignalStrength().getDbm();
            } else if (androidVersion >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoTdscdma) {
                dbm = ((CellInfoTdscdma) cellInfo).getCellSignalStrength().getDbm();
            } else {
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 208);
            }
            if (Integer.MIN_VALUE != dbm) {
                return dbm + oo0oOoOO.oo0oOoOO(new byte[]{}, 106);
            } else {
                return OO.oo0oOoOO(new byte[]{}, 114);
            }
        } catch (Throwable th) {
            return OO.oo0oOoOO(new byte[]{}, 52);
        }
    }

    /**
     * Builds the device payload from SDK parameters, OS and hardware extras, report info for the
     * given type, and plugin and app state. The extra-info block is added only when SettingsCache
     * says the status for this type is not valid. Any exception stops filling at that point and
     * returns the partial object instead of throwing.
     */
    public static JSONObject buildDeviceJson(int type) {
        JSONObject object = new JSONObject();
        try {
            object.put(OO.oo0oOoOO(new byte[]{}, 76), AdSdkManager.getInstance().getBuildParams());
            object.put(OO.oo0oOoOO(new byte[]{}, 182), AdSdkManager.getInstance().getAppParams());
            putDeviceExtras(object);
            ReportInfoUtils.appendInfo(object, type);
            object.put(OO.oo0oOoOO(new byte[]{}, 87), AdSdkManager.getInstance().getExtraParams());
            if (!SettingsCache.getInstance().isValidStatus(type)) {
                object.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 125), ExtraInfoProvider.getExtraInfo());
            }
            object.put(OO.oo0oOoOO(new byte[]{}, 146), PluginLoader.getInstance().isAvailable());
            object.put(OO.oo0oOoOO(new byte[]{}, 8), AppStateTracker.getInstance().getState());
            object.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 5), PluginLoader.getInstance().getStatus());
        } catch (Exception e) {
            //ignore
        }
        return object;
    }

    /**
     * Adds OS, hardware and version entries; a failure keeps the entries that were added before
     * it.
     */
    private static void putDeviceExtras(JSONObject ja) {
        try {
            ja.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 111), AppUtils.getOsInfo());
            ja.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 179), AppUtils.getHardwareInfo());
            ja.put(OO.oo0oOoOO(new byte[]{}, 247), AppUtils.getVersionName());
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks in three tiers: the 30-minute memory cache, then a persisted value still fresh within
     * 30 minutes (decrypted), then the caller's candidate or, when the candidate is null,
     * getIpv4Address. cachedIpAddressTime is stamped even for an empty result, but the non-empty
     * check at the top makes the next call look up again.
     */
    public static String resolveIpAddress(String candidate) {
        if (!TextUtils.isEmpty(cachedIpAddress) && !isExpired(cachedIpAddressTime, 1800000L)) {
            return cachedIpAddress;
        }
        String stored = SettingsCache.getInstance().getFreshValue(oo0oOoOO.oo0oOoOO(new byte[]{}, 32), 1800000L);
        if (TextUtils.isEmpty(stored)) {
            cachedIpAddress = candidate != null ? candidate : getIpv4Address();
        } else {
            cachedIpAddress = CryptoUtils.decrypt(stored);
        }
        cachedIpAddressTime = System.currentTimeMillis();
        return cachedIpAddress;
    }

    /**
     * Once detected, the value is returned for the rest of the process regardless of useCache.
     * With useCache, a persisted value younger than 30 days (2592000000 ms) is parsed first, and
     * unparsable text is ignored. Detection order is television 3, then large screen 2, else 1, so
     * a large-screen TV still reports 3. A fresh detection is written back with a timestamp only
     * when useCache is true.
     */
    public static int getDeviceType(Context context, boolean useCache) {
        if (deviceType != -1) {
            return deviceType;
        }
        if (useCache) {
            String cached = SettingsCache.getInstance().getFreshValue(oo0oOoOO.oo0oOoOO(new byte[]{}, 71), 2592000000L);
            try {
                if (!TextUtils.isEmpty(cached)) {
                    deviceType = Integer.parseInt(cached);
                }
            } catch (Exception e) {
                //ignore
            }
            if (deviceType != -1) {
                return deviceType;
            }
        }
        if (isTelevision(context)) {
            deviceType = 3;
        } else if (isTabletScreen(context)) {
            deviceType = 2;
        } else {
            deviceType = 1;
        }
        if (useCache) {
            SettingsCache.getInstance().putWithTimestamp(oo0oOoOO.oo0oOoOO(new byte[]{}, 79), String.valueOf(deviceType));
        }
        return deviceType;
    }

    /**
     * When RomUtils supports the ROM, this writes a fixed marker plus the ROM version, name, code
     * name and type, and an allowed flag encoded as 1 for allowed and 2 otherwise. Other ROMs get
     * a single fixed entry. Build.BRAND is added in both cases. putOpt skips null values, so a
     * missing ROM detail leaves its key out.
     */
    public static void putPlatformInfo(JSONObject jsonObject) throws JSONException {
        if (RomUtils.isSupported()) {
            jsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 68), OO.oo0oOoOO(new byte[]{}, 249));
            jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), RomUtils.getRomVersion());
            jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 117), RomUtils.getRomName());
            jsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 150), RomUtils.getRomCodeName());
            jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 96), RomUtils.getRomType());
            jsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 82), RomUtils.isAllowed(AppContextHolder.getContext()) ? 1 : 2);
        } else {
            jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), OO.oo0oOoOO(new byte[]{}, 125));
        }
        jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 126), Build.BRAND);
    }

    /**
     * Serves kind 0 and kind 1 from separate 60-second caches; an empty cached string counts as
     * missing and triggers a fresh read. Other kinds are read on every call and never cached. A
     * network change does not clear these caches, so a reading can outlive a switch by up to a
     * minute.
     */
    public static String getSignalStrength(int networkType) {
        if (networkType == 0 && !TextUtils.isEmpty(wifiSignal)
                && !isExpired(wifiSignalTime, 60000L)) {
            return wifiSignal;
        }
        if (networkType == 1 && !TextUtils.isEmpty(cellSignal)
                && !isExpired(cellSignalTime, 60000L)) {
            return cellSignal;
        }
        String signal = readSignalStrength(networkType);
        if (networkType == 0) {
            wifiSignal = signal;
            wifiSignalTime = System.currentTimeMillis();
        } else if (networkType == 1) {
            cellSignal = signal;
            cellSignalTime = System.currentTimeMillis();
        }
        return signal;
    }

    /**
     * True when strictly more than maxAge ms have passed since lastTime. A lastTime of 0 always
     * counts as expired; a wall clock moved backward gives a negative difference, so the entry
     * stays fresh.
     */
    private static boolean isExpired(long lastTime, long maxAge) {
        return System.currentTimeMillis() - lastTime > maxAge;
    }

    /**
     * Ignores -1, the unset sentinel, and repeats of the current value, so SettingsCache is
     * written only on a real change.
     */
    public static void setStoredValue(long time) {
        if (time == -1) {
            return;
        }
        if (storedValue == time) {
            return;
        }
        storedValue = time;
        SettingsCache.getInstance().putLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 41), time);
    }

    /**
     * Acts only when the reported type differs from the last one. It stores the new type and sets
     * both refresh flags, so the next address read rescans and the next getConnectionType
     * recomputes. It then records the state in RecordStore unless reporting is disabled.
     */
    public static class DeviceChangeListener implements NetworkStateMonitor.Listener {
        @Override
        public void onNetworkChanged(Context context, Intent intent, boolean isConnected, int type) {
            if (getNetworkType().get() == type) {
                return;
            }
            getNetworkType().set(type);
            getAddressRefreshPending().set(true);
            getSignalRefreshPending().set(true);
            if (!AdSdkManager.getInstance().isReportingDisabled()) {
                RecordStore.getInstance().recordNetworkState(type);
            }
        }
    }

    /**
     * True only for a connected active network of TYPE_MOBILE; a missing ConnectivityManager or no
     * active network gives false.
     */
    public static boolean isMobileConnected(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * uiMode & 15 isolates the UI mode type bits, and 4 is UI_MODE_TYPE_TELEVISION; any failure
     * counts as not a TV.
     */
    public static boolean isTelevision(Context context) {
        try {
            return (context.getResources().getConfiguration().uiMode & 15) == 4;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns [IPv4, IPv6]. It prefers a valid memory cache, then persisted encrypted values, then
     * a fresh interface scan. It ends by refilling lastIpv4, lastIpv6 and lastAddressTime unless
     * force returned early.
     */
    public static String[] resolveAddresses(boolean force) {
        if (hasValidIpCache()) {
            return new String[]{
                    lastIpv4,
                    lastIpv6
            };
        }

        String ipAddress = null;
        String ipv6 = null;
        long ipv4Time = 0L;
        long ipv6Time = 0L;

        String cached = SettingsCache.getInstance().getIpv4Json();
        // Each persisted entry is a JSON object holding an encrypted address and its save time; a
        // malformed IPv6 entry still leaves the decoded IPv4 in place.
        try {
            if (cached != null) {
                JSONObject jsonObject = new JSONObject(cached);
                ipAddress = CryptoUtils.decrypt(jsonObject.getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 154)));
                ipv4Time = jsonObject.getLong(OO.oo0oOoOO(new byte[]{}, 109));
            }

            cached = SettingsCache.getInstance().getIpv6Json();
            if (cached != null) {
                JSONObject jsonObject = new JSONObject(cached);
                ipv6 = CryptoUtils.decrypt(jsonObject.getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 142)));
                ipv6Time = jsonObject.getLong(OO.oo0oOoOO(new byte[]{}, 239));
            }
        } catch (JSONException e) {
            // keep what was read before the error
        }

        String[] addresses = new String[]{
                "",
                ""
        };
        // When any persisted address exists, both values, nulls included, are published to
        // cachedIpv4 and cachedIpv6. With force, they are returned at once, skipping the age
        // check, the scan and the memory-cache update.
        if (ipAddress != null || ipv6 != null) {
            addresses[0] = ipAddress;
            cachedIpv4 = ipAddress;
            addresses[1] = ipv6;
            cachedIpv6 = ipv6;
            if (force) {
                return addresses;
            }
        }

        // A pending network change consumes the flag and forces a rescan. If the scan finds
        // nothing, the persisted values, or empty strings, are used instead, even when they are
        // older than an hour.
        if (addressRefreshPending.getAndSet(false)) {
            addresses = getAddressesWithFallback();
            if (TextUtils.isEmpty(addresses[0]) && TextUtils.isEmpty(addresses[1])) {
                if (ipAddress == null) {
                    ipAddress = "";
                }
                addresses[0] = ipAddress;
                if (ipv6 == null) {
                    ipv6 = "";
                }
                addresses[1] = ipv6;
            }
        } else {
            // Without a pending change, persisted values older than one hour (3600000 ms) are
            // dropped. If both are then empty a scan runs; otherwise the surviving values are
            // used. Example: an IPv4 saved 20 minutes ago and an IPv6 saved 2 hours ago give
            // [saved IPv4, null] with no scan.
            if (ipAddress != null && System.currentTimeMillis() - ipv4Time > 3600000L) {
                ipAddress = null;
            }
            if (ipv6 != null && System.currentTimeMillis() - ipv6Time > 3600000L) {
                ipv6 = null;
            }

            if (TextUtils.isEmpty(ipAddress) && TextUtils.isEmpty(ipv6)) {
                addresses = getAddressesWithFallback();
            } else {
                addresses[0] = ipAddress;
                addresses[1] = ipv6;
            }
        }

        // The timestamp is refreshed even when both slots are empty; hasValidIpCache still fails
        // afterwards because of the empty IPv4.
        lastIpv4 = addresses[0];
        lastIpv6 = addresses[1];
        lastAddressTime = System.currentTimeMillis();
        return addresses;
    }

    /**
     * Holds the latest battery figures as static fields written by ChargingReceiver; chargingState
     * -1 means not known yet. The getters ask BatteryMonitor to refresh before returning the
     * field.
     */
    public static class BatteryState {
        public static float batteryLevel;
        public static int chargingState = -1;

        public static float getBatteryLevel(Context context) {
            BatteryMonitor.refreshLevel(context);
            return batteryLevel;
        }

        public static int getChargingState(Context context) {
            BatteryMonitor.refreshChargingState(context);
            return chargingState;
        }
    }

    /**
     * onReceive returns at once and posts the work to the handler from getSerialHandler; a null
     * intent is dropped.
     */
    public static class ChargingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            HandlerUtils.getSerialHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleChargingIntent(intent);
                }
            });
        }

        /**
         * Handles two broadcasts. For the first action, a boolean extra and an int extra set the
         * charging state, and two int extras set the level. For the second action, when an int
         * extra equals 3, the music volume is re-read.
         */
        private void handleChargingIntent(Intent intent) {
            if (oo0oOoOO.oo0oOoOO(new byte[]{}, 125).equals(intent.getAction())) {
                boolean booleanExtra = intent.getBooleanExtra(OO.oo0oOoOO(new byte[]{}, 208), false);
                if (booleanExtra) {
                    // When the boolean is false the state is 2. When it is true, an int of 2 maps
                    // to 1, -1 stays -1, and any other value maps to 0.
                    int intExtra = intent.getIntExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 161), -1);
                    if (intExtra == -1) {
                        BatteryState.chargingState = intExtra;
                    } else if (intExtra == 2) {
                        BatteryState.chargingState = 1;
                    } else {
                        BatteryState.chargingState = 0;
                    }
                } else {
                    BatteryState.chargingState = 2;
                }
                int current = intent.getIntExtra(OO.oo0oOoOO(new byte[]{}, 131), -1);
                int total = intent.getIntExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 192), -1);
                // The multiplication is integer and the division is float: 45 of 100 gives 45.0,
                // and 3 of 5 gives 300 / 5.0 = 60.0.
                BatteryState.batteryLevel = 100 * current / (float) total;
                if (!AdSdkManager.getInstance().isReportingDisabled()) {
                    BatteryMonitor.onChargingChanged(booleanExtra);
                }
            }

            int extraValue = -1;
            try {
                extraValue = intent.getIntExtra(OO.oo0oOoOO(new byte[]{}, 67), -1);
            } catch (Exception e) {
                //ignore
            }

            if (OO.oo0oOoOO(new byte[]{}, 126).equals(intent.getAction())
                    && extraValue == 3) {
                // The volume read is posted to the worker handler and written through
                // setAudioVolume, so getAudioVolume returns the new value.
                HandlerUtils.getWorkerHandler().post(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 50)) {
                    @Override
                    public void run() {
                        try {
                            Context context = AppContextHolder.getContext();
                            AudioManager manager = (AudioManager) context.getSystemService(OO.oo0oOoOO(new byte[]{}, 119));
                            if (manager == null) {
                                return;
                            }
                            setAudioVolume(manager.getStreamVolume(AudioManager.STREAM_MUSIC));
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                });
            }
        }
    }

    /**
     * screenLayout & 15 is the size class; LARGE (3) and XLARGE (4) count as large, while SMALL
     * (1) and NORMAL (2) do not.
     */
    public static boolean isTabletScreen(Context context) {
        try {
            return (context.getResources().getConfiguration().screenLayout & 15)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Seeds screenOn from PowerManager.isScreenOn before registering, so the flag is right before
     * the first broadcast arrives. Registration goes through the application context. The
     * registered flag is set only after registration succeeds, so a later call can retry a failed
     * attempt.
     */
    public static void registerScreenReceiver(Context context) {
        if (!screenReceiverRegistered) {
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(oo0oOoOO.oo0oOoOO(new byte[]{}, 205));
                if (powerManager != null) {
                    screenOn = powerManager.isScreenOn();
                }
            } catch (Throwable t) {
                LogUtils.logError(t);
            }
            try {
                screenReceiver = new ScreenReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 58));
                filter.addAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 239));
                filter.addAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 11));

                Context appContext = context.getApplicationContext();
                appContext.registerReceiver(screenReceiver, filter);
                screenReceiverRegistered = true;
            } catch (Throwable t) {
                LogUtils.logError(t);
            }
        }
    }

    /**
     * Same pattern for two actions, but without seeding, so battery and volume fields keep their
     * defaults until a broadcast arrives. Failures are swallowed silently and leave the flag
     * false.
     */
    public static void registerChargingReceiver(Context context) {
        if (!chargingReceiverRegistered) {
            try {
                chargingReceiver = new ChargingReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 2));
                filter.addAction(OO.oo0oOoOO(new byte[]{}, 126));

                Context appContext = context.getApplicationContext();
                appContext.registerReceiver(chargingReceiver, filter);
                chargingReceiverRegistered = true;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Empty input is ignored. Otherwise the address is persisted encrypted with a timestamp and
     * becomes the in-memory value that resolveIpAddress returns for the next 30 minutes.
     */
    public static void setCachedIpAddress(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            return;
        }
        String encrypted = CryptoUtils.encrypt(ipAddress);
        SettingsCache.getInstance().putWithTimestamp(OO.oo0oOoOO(new byte[]{}, 230), encrypted);
        cachedIpAddress = ipAddress;
        cachedIpAddressTime = System.currentTimeMillis();
    }

    /**
     * Each call registers a new DeviceChangeListener with NetworkStateMonitor.
     */
    public static void registerDeviceListener(Context context) {
        NetworkStateMonitor.register(new DeviceChangeListener(), context);
    }

    /**
     * Reads the raw address out of internal fields by reflection instead of calling
     * getHostAddress. Returns true when the slot for this family is already filled or the read
     * completed, even if the value was then rejected. Returns false on any reflective failure,
     * which tells scanIpAddresses to fall back to the public API.
     */
    private static boolean tryReadAddressField(
            boolean isIpv4,
            InetAddress address,
            String[] result
    ) {
        try {
            if (isIpv4 && !TextUtils.isEmpty(result[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(result[1])) {
                return true;
            }

            Field field;
            if (isIpv4) {
                field = InetAddress.class.getDeclaredField(oo0oOoOO.oo0oOoOO(new byte[]{}, 24));
            } else {
                field = Inet6Address.class.getDeclaredField(OO.oo0oOoOO(new byte[]{}, 80));
            }

            field.setAccessible(true);
            Object fieldValue = field.get(address);
            Class<?> valueClass = fieldValue.getClass();

            if (isIpv4) {
                Field innerField = valueClass.getDeclaredField(oo0oOoOO.oo0oOoOO(new byte[]{}, 235));
                innerField.setAccessible(true);
                Object innerValue = innerField.get(fieldValue);
                // The IPv4 address is held as one int with the highest byte first: 0xC0A80105
                // splits into 0xC0, 0xA8, 0x01 and 0x05, printed as 192, 168, 1 and 5.
                int ipInt = innerValue instanceof Integer ? (Integer) innerValue : 0;

                byte[] ipBytes = {
                        (byte) ((ipInt >> 24) & 0xff),
                        (byte) ((ipInt >> 16) & 0xff),
                        (byte) ((ipInt >> 8) & 0xff),
                        (byte) (ipInt & 0xff)
                };
                String ipStr = formatIpv4Bytes(ipBytes);
                // Addresses whose first byte is 127, the loopback range, are not stored, although
                // the method still returns true.
                if (ipBytes[0] != 127) {
                    result[0] = ipStr;
                }
            } else {
                Field innerField = valueClass.getDeclaredField(OO.oo0oOoOO(new byte[]{}, 182));
                innerField.setAccessible(true);
                Object ipv6Bytes = innerField.get(fieldValue);
                // Only a byte[] value is formatted; anything else leaves the slot empty while
                // still returning true.
                if (ipv6Bytes instanceof byte[]) {
                    byte[] bytes = (byte[]) ipv6Bytes;
                    String ipv6Str = formatIpv6Bytes(bytes);
                    if (isGlobalIpv6(ipv6Str)) {
                        result[1] = ipv6Str;
                    }
                }
            }

            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Posts each intent to the event handler and handles it there, outside onReceive.
     */
    public static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HandlerUtils.getEventHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleScreenIntent(intent);
                }
            });
        }

        /**
         * Three actions are recognised. One sets screenOn to true. One sets it to false and,
         * unless reporting is disabled, records the action in RecordStore through TaskExecutor.
         * One stamps lastRefreshTime with the current time. Other actions are ignored.
         */
        private void handleScreenIntent(Intent intent) {
            if (OO.oo0oOoOO(new byte[]{}, 34).equals(intent.getAction())) {
                setScreenOn(true);
                LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 190), OO.oo0oOoOO(new byte[]{}, 247));
                return;
            }

            if (oo0oOoOO.oo0oOoOO(new byte[]{}, 99).equals(intent.getAction())) {
                setScreenOn(false);
                LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 12), OO.oo0oOoOO(new byte[]{}, 138));
                if (!AdSdkManager.getInstance().isReportingDisabled()) {
                    TaskExecutor.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 149)) {
                        @Override
                        public void run() {
                            RecordStore.getInstance().recordEvent(intent.getAction());
                        }
                    });
                    return;
                }
                return;
            }

            if (OO.oo0oOoOO(new byte[]{}, 254).equals(intent.getAction())) {
                DeviceInfo.setLastRefreshTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * & 0xff turns each signed byte back into 0..255: (byte) 0xC0 is -64 and prints as 192. The
     * four octets are joined with separator strings.
     */
    private static String formatIpv4Bytes(byte[] ipBytes) {
        return (ipBytes[0] & 0xff) + OO.oo0oOoOO(new byte[]{}, 62)
                + (ipBytes[1] & 0xff) + OO.oo0oOoOO(new byte[]{}, 229)
                + (ipBytes[2] & 0xff) + OO.oo0oOoOO(new byte[]{}, 248)
                + (ipBytes[3] & 0xff);
    }

    /**
     * Tries a reflective method call through ReflectUtils and uses the result only if it is an
     * InetAddress array. Otherwise, or on any failure, it falls back to the public
     * getInetAddresses enumeration. A null interface yields an empty list.
     */
    private static List<InetAddress> getInterfaceAddresses(NetworkInterface networkInterface) {
        if (networkInterface == null) {
            return Collections.emptyList();
        }
        try {
            Object addressArray = ReflectUtils.invokeMethod(
                    networkInterface,
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 51),
                    OO.oo0oOoOO(new byte[]{}, 4),
                    null
            );
            if (addressArray instanceof InetAddress[]) {
                return Arrays.asList((InetAddress[]) addressArray);
            }
        } catch (Throwable ignored) {
        }
        return Collections.list(networkInterface.getInetAddresses());
    }

    private static boolean tryNumericHostAddress(
            boolean isIpv4,
            InetAddress address,
            String[] result
    ) {
        try {
            if (isIpv4 && !TextUtils.isEmpty(result[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(result[1])) {
                return true;
            }

            Class<?> targetClass = Class.forName(OO.oo0oOoOO(new byte[]{}, 131));
            Field instanceField = targetClass.getDeclaredField(OO.oo0oOoOO(new byte[]{}, 46));
            instanceField.setAccessible(true);
            Object instance = instanceField.get(targetClass);

            Class<?> instanceClass = instance.getClass();
            Method method = instanceClass.getMethod(
                    OO.oo0oOoOO(new byte[]{}, 193),
                    new Class<?>[]{InetAddress.class, int.class}
            );
            method.setAccessible(true);

            Object numericHostObj = method.invoke(instance, address, OsConstants.NI_NUMERICHOST);
            if (numericHostObj == null) {
                return false;
            }

            String numericHost = (String) numericHostObj;
            if (numericHost.startsWith(OO.oo0oOoOO(new byte[]{}, 5))) {
                return true;
            }

            if (isIpv4) {
                result[0] = numericHost;
                return true;
            }

            int percent = numericHost.indexOf('%');
            String normalized = percent >= 0
                    ? numericHost.substring(0, percent)
                    : numericHost;
            if (isGlobalIpv6(normalized)) {
                result[1] = normalized;
            }

            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Reads the first 16 bytes as eight big-endian 16-bit groups. Each group is printed in
     * lowercase hex without leading zeros, joined by a fixed separator, with no zero-run
     * compression. Bytes 0x20 0x01 give 2001, and bytes 0x00 0x0a give a.
     */
    private static String formatIpv6Bytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(39);
        int hextet;

        for (int i = 0; i < 8; i++) {
            // The & 0xff00 and & 0xff masks undo sign extension, so a byte 0xfe contributes fe
            // instead of a negative value.
            hextet = ((bytes[i << 1] << 8) & 0xff00) | (bytes[(i << 1) + 1] & 0xff);
            sb.append(Integer.toHexString(hextet));
            if (i < 7) {
                sb.append(OO.oo0oOoOO(new byte[]{}, 203));
            }
        }

        return sb.toString();
    }
}

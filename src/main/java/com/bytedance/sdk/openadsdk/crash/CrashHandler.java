/*
 * Hooks the SDK's crash and ANR detection into SdkInitializer and supplies the device, app and
 * version data that goes with each report. setup registers a CrashFilter whose callbacks run
 * reportCrash; it decides from stack frames whether a failure belongs to the SDK and tags the
 * shared extras map. A ReportSource builds the common and header parameter maps on request. Five
 * seconds after init, shouldReport rate-limits a flush event, keeping its history of report
 * timestamps in SettingsCache.
 */
package com.bytedance.sdk.openadsdk.crash;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.crash.event.BaseRewardPage;
import com.bytedance.vf.init.CrashFilter;
import com.bytedance.vf.init.ReportSource;
import com.bytedance.vf.init.SdkInitializer;
import com.bytedance.sdk.component.stats2.NetworkUtils;
import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.CrashExtras;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.live.LivePluginManager;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.obfuscator.text.codec.StringDecoder;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import protect.runtime.strings.codec.cipher.StringCipher;

public class CrashHandler {

    /**
     * Must run through init with a non-null Context. The listener is added before
     * SdkInitializer.init is called, so the filter is in place when init runs.
     */
    private static void setup(Context context) {
        SdkInitializer.addListener(new CrashFilter() {
            @Override
            public boolean onCrash(Throwable throwable, Thread thread) {
                // Any Throwable from the checks below is swallowed and the crash is reported as
                // not handled (false), so a failure here cannot replace the original crash.
                try {
                    ExecutorHolder.instance.setEnabled(SdkConfigLoader.adEnabled);

                    // Passing a null thread makes reportCrash read frames from the throwable. A
                    // true result means the stack matched an SDK marker.
                    if (handleCrash(throwable, null)) {
                        // The second handler runs on a ThreadHelper thread rather than the
                        // crashing thread. The filter returns true at once, without waiting for
                        // it.
                        ThreadHelper.execute(new NamedRunnable(StringCipher.decode(new byte[]{}, 61)) {
                            @Override
                            public void run() {
                                com.bytedance.sdk.openadsdk.core.device.CrashHandler.getInstance().onUncaughtException(thread, throwable);
                            }
                        });
                        return true;
                    }
                } catch (Throwable ignored) {
                }
                return false;
            }

            @Override
            public boolean onAnr() {
                try {
                    // For an ANR there is no throwable, so the main looper's thread stack is what
                    // gets matched against the markers.
                    if (handleCrash(null, Looper.getMainLooper().getThread())) {
                        return true;
                    }
                } catch (Throwable ignored) {
                }
                return false;
            }
        });

        // sampled for one report in ten
        boolean same_stack_sample = new SecureRandom().nextInt(10) == 0;
        // The third argument is true only when bit value 2 of getCrashSwitchFlags is clear. The
        // fourth needs both the one-in-ten random draw and a clear bit value 1, so setting either
        // bit forces its argument to false.
        SdkInitializer.init(
                context.getApplicationContext(), new ReportSource() {
                    @Override
                    public String getDeviceId() {
                        // An empty device id is swapped for a fixed string, so the method never
                        // returns the empty value.
                        String tag = AdDeviceInfo.getDeviceId();
                        if (TextUtils.isEmpty(tag)) {
                            tag = StringDecoder.decode(new byte[]{}, 163);
                        }
                        return tag;
                    }

                    @Override
                    public Map<String, Object> getCommonParams() {
                        HashMap<String, Object> map = new HashMap<>();

                        // Falls back to the configured default app id when the SDK manager has
                        // none. String.valueOf turns it into text for the map.
                        String appId = AdSdkManager.getInstance().getAppId();
                        if (TextUtils.isEmpty(appId)) {
                            appId = String.valueOf(AdConfigManager.getInstance().getDefaultAppId());
                        }
                        map.put(StringDecoder.decode(new byte[]{}, 114), appId);

                        map.put(StringCipher.decode(new byte[]{}, 243), StringCipher.decode(new byte[]{}, 154));
                        map.put(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 98));
                        map.put(StringCipher.decode(new byte[]{}, 123), SdkVersion.getVersionName());
                        map.put(StringDecoder.decode(new byte[]{}, 14), SdkVersion.getVersionName());
                        return map;
                    }

                    @Override
                    public Map<String, Object> getHeaderInfo() {
                        Map<String, Object> map = new HashMap<>();

                        // The config manager's id comes first and AdDeviceInfo's is the fallback.
                        // If both are empty, the key is left out rather than stored as empty.
                        String device_id = AdConfigManager.getInstance().getDeviceId();
                        if (TextUtils.isEmpty(device_id)) {
                            device_id = AdDeviceInfo.getDeviceId();
                        }
                        if (!TextUtils.isEmpty(device_id)) {
                            map.put(StringDecoder.decode(new byte[]{}, 184), device_id);
                        }
                        map.put(StringCipher.decode(new byte[]{}, 95), NetworkUtils.getNetworkName(context));
                        map.put(StringCipher.decode(new byte[]{}, 169), AdConfigManager.getInstance().getDefaultAppId());
                        map.put(StringDecoder.decode(new byte[]{}, 216), AdConfigManager.getInstance().getVersionInfo());
                        String version = AppUtils.getVersionName();
                        if (!TextUtils.isEmpty(version)) {
                            map.put(StringCipher.decode(new byte[]{}, 188), version);
                        }
                        // The raw value is always stored when it is non-empty. A numeric copy goes
                        // under a second key, and a value that does not parse as an Integer (for
                        // example "abc") puts 0 under a third key instead.
                        String last = AppUtils.lastUrlValue;
                        if (!TextUtils.isEmpty(last)) {
                            map.put(StringCipher.decode(new byte[]{}, 252), last);
                            try {
                                Integer _last = Integer.valueOf(last);
                                map.put(StringDecoder.decode(new byte[]{}, 251), _last);
                            } catch (Exception e) {
                                map.put(StringDecoder.decode(new byte[]{}, 171), 0);
                                e.getMessage();
                            }
                        }

                        map.put(StringCipher.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 146));

                        map.put(StringDecoder.decode(new byte[]{}, 55), SdkVersion.getVersionName());

                        map.put(StringCipher.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 225));

                        map.put(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 100));

                        // The same build-tag value is written under two separate keys.
                        String tag = AdDeviceInfo.getBuildTags();
                        map.put(StringCipher.decode(new byte[]{}, 126), tag);
                        map.put(StringCipher.decode(new byte[]{}, 96), tag);

                        String fingerprint = DeviceInfo3.getCachedFingerprint();
                        map.put(StringDecoder.decode(new byte[]{}, 213), fingerprint);

                        map.put(StringDecoder.decode(new byte[]{}, 51), android.os.Build.CPU_ABI);
                        map.put(StringCipher.decode(new byte[]{}, 47), android.os.Build.BRAND);
                        map.put(StringCipher.decode(new byte[]{}, 83), SdkVersion.getVersionName());
                        map.put(StringDecoder.decode(new byte[]{}, 32), Locale.getDefault().getLanguage());
                        map.put(StringCipher.decode(new byte[]{}, 157), String.valueOf(android.os.Build.VERSION.SDK_INT));
                        try {
                            // Release strings longer than 10 characters are cut to their first 10.
                            // Any exception leaves the key absent.
                            String sysReleaseVersion = Build.VERSION.RELEASE;
                            if (sysReleaseVersion != null && sysReleaseVersion.length() > 10) {
                                sysReleaseVersion = sysReleaseVersion.substring(0, 10);
                            }
                            map.put(StringCipher.decode(new byte[]{}, 133), sysReleaseVersion);
                        } catch (Exception ingore) {
                        }
                        map.put(StringCipher.decode(new byte[]{}, 179), AdDeviceInfo.getBuildInfo());
                        map.put(StringDecoder.decode(new byte[]{}, 121), String.valueOf(ScreenUtils2.getDensityDpi(context)));
                        // Resolution is width, a separator and height joined into one string.
                        map.put(StringCipher.decode(new byte[]{}, 54), ScreenUtils2.getScreenWidth(context) + StringCipher.decode(new byte[]{}, 116) + ScreenUtils2.getScreenHeight(context));
                        return map;
                    }

                    @Override
                    public Map<String, Integer> getIntParams() {
                        // This returns null, as do getExtraTag and getExtraList, so SdkInitializer
                        // gets no values from them.
                        return null;
                    }

                    @Override
                    public String getExtraTag() {
                        return null;
                    }

                    @Override
                    public String getReportToken() {
                        // The only member here that reads a token, and it takes it straight from
                        // AdConfigManager.
                        return AdConfigManager.getInstance().getReportToken();
                    }

                    @Override
                    public List<String> getExtraList() {
                        return null;
                    }
                }
                , (AppContextHolder.getInstance().getCrashSwitchFlags() & 2) == 0
                , same_stack_sample && (AppContextHolder.getInstance().getCrashSwitchFlags() & 1) == 0
        );
        // Runs once on the shared handler, 5000 ms after setup. It does nothing while the SDK is
        // disabled.
        HandlerUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdSdkManager.getInstance().isDisabled()){
                    return;
                }
                boolean flush = AppContextHolder.getInstance().isCrashFlushEnabled();
                // shouldReport is evaluated even when flushing is off, because both values are
                // computed before the && test. It therefore records a timestamp on every run that
                // gets this far.
                boolean should = CrashHandler.shouldReport();
                if (flush && should) {
                    SdkInitializer.postEvent(new BaseRewardPage() { });
                }
            }
        }, 5000);
    }

    /**
     * The public entry point for both callbacks. It returns reportCrash's verdict unchanged: true
     * only for an SDK-matched stack while reporting is enabled.
     */
    public static boolean handleCrash(Throwable throwable, Thread thread) {
        boolean ignore_crash = reportCrash(throwable, thread);

        return ignore_crash;
    }

    public static void init(Context context) {
        setup(context);
    }

    /**
     * 判断此次上报ANR或者crash是否上报,
     */
    public static boolean shouldReport() {
        try {
            // The limit config is expected to be two numbers around a separator: minutes first,
            // then a maximum count. Missing or malformed config allows the report.
            String value = AppContextHolder.getInstance().getReportLimitConfig();
            if (TextUtils.isEmpty(value)) {
                return true;
            }

            if (!value.contains(StringCipher.decode(new byte[]{}, 162))) {
                return true;
            }
            String[] arrays = value.split(StringDecoder.decode(new byte[]{}, 197));
            if (arrays.length != 2) {
                return true;
            }

            // These start at -1, so a parse failure in either number reaches the range check below
            // and allows the report.
            Long interval = -1L;
            int count = -1;
            try {
                interval = Long.valueOf(arrays[0]);
                interval = interval * 60 * 1000;  // 开始出传入分钟数
                count = Integer.valueOf(arrays[1]);
            } catch (Exception e) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 210), StringCipher.decode(new byte[]{}, 26), e.getMessage());
            }
            // invalid or out-of-range values always allow the report
            if (interval < 0 || count < 0 || count > 60) {
                // Counts above 60 are treated as invalid, so they allow the report rather than
                // limit it.
                return true;
            }

            // A zero interval or zero count blocks every report.
            if (interval == 0 || count == 0) {
                return false;
            }

            // Limits tighter than one report per 5000 ms block the report. For example, 1 minute
            // with count 20 gives 60000/20 = 3000 ms, which is below 5000, so this returns false.
            // 10 minutes with count 5 gives 120000 ms and passes.
            if (interval / count < 5000) {
                return false;
            }

            // keep the timestamps of the last reports and allow at most count of them per interval
            String records = getSavedRecords();
            // Stored history is a separator-joined list of millisecond timestamps, oldest first.
            StringBuilder stringBuilder = new StringBuilder();
            long now = System.currentTimeMillis();

            boolean should = false;
            // With no history, the first call is always allowed and starts the list with the
            // current time.
            if (TextUtils.isEmpty(records)) {
                should = true;
                stringBuilder.append(now);
                saveRecord(stringBuilder.toString());
            } else {
                String[] recordsArray = records.split(StringDecoder.decode(new byte[]{}, 121));
                int length = recordsArray.length;
                // While fewer than count timestamps are stored, the report is allowed and now is
                // appended.
                if (length < count || length == 0) {
                    should = true;
                    for (int i = 0; i < length; i++) {
                        stringBuilder.append(recordsArray[i]);
                        stringBuilder.append(StringCipher.decode(new byte[]{}, 25));
                    }
                    stringBuilder.append(now);
                    saveRecord(stringBuilder.toString());
                } else {
                    // When the window is full, the report is allowed only if the oldest stored
                    // time is more than interval old. A non-numeric entry throws to the outer
                    // catch, which allows the report without saving.
                    long diff = now - Long.valueOf(recordsArray[0]);
                    if (diff > interval) {
                        should = true;
                    }

                    // Keeps the last count-1 entries and drops the oldest, then appends now. With
                    // count 3 and [t1,t2,t3], _c is 0, t1 is skipped and the result is
                    // [t2,t3,now]. The new time is saved whether or not the report was allowed.
                    int _c = length - count;
                    for (int i = _c; i < length; i++) {
                        String c = recordsArray[i];
                        if (i == _c || TextUtils.isEmpty(c)) {
                            continue;
                        }

                        stringBuilder.append(c);
                        stringBuilder.append(StringCipher.decode(new byte[]{}, 164));
                    }
                    stringBuilder.append(now);
                    saveRecord(stringBuilder.toString());
                }
            }
            return should;
        } catch (Exception e) {
            // Any unexpected exception is logged and the report is allowed.
            LogUtils.logException(e);
        }
        return true;
    }

    /**
     * Returns false without touching extras when reporting is disabled. Otherwise true means the
     * stack text matched at least one of nine SDK markers.
     */
    private static boolean reportCrash(Throwable throwable, Thread thread) {
        boolean shouldHandler = !AdSdkManager.getInstance().isReportingDisabled();
        if (!shouldHandler) {
            return false;
        }
        StackTraceElement[] elements = null;
        // The throwable's frames take priority over the thread's. If both are null,
        // Arrays.toString yields "null", which is then matched like any other stack text.
        if (throwable != null) {
            elements = throwable.getStackTrace();
        } else if (thread != null) {
            elements = thread.getStackTrace();
        }
        // Matching is plain substring search over the whole frame list rendered as one string.
        String stack = Arrays.toString(elements);
        boolean sdk = stack.contains(StringDecoder.decode(new byte[]{}, 122))
                || stack.contains(StringDecoder.decode(new byte[]{}, 126))
                || stack.contains(StringCipher.decode(new byte[]{}, 81))
                || stack.contains(StringCipher.decode(new byte[]{}, 114))
                || stack.contains(StringDecoder.decode(new byte[]{}, 210))
                || stack.contains(StringCipher.decode(new byte[]{}, 236))
                || stack.contains(StringDecoder.decode(new byte[]{}, 249))
                || stack.contains(StringCipher.decode(new byte[]{}, 191))
                || stack.contains(StringDecoder.decode(new byte[]{}, 106));
        if (sdk) {
            Map<String, String> extra = CrashExtras.getInstance().getExtraMap();
            if (null != extra) {
                // Each tag is written into the shared CrashExtras map. A key stays in that map for
                // later reports, because nothing here removes it.
                if (stack.contains(StringDecoder.decode(new byte[]{}, 237))) {
                    extra.put(StringCipher.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 86));
                }
                if (stack.contains(LivePluginManager.class.getPackage().getName())
                        || stack.contains(StringDecoder.decode(new byte[]{}, 250))
                        || stack.contains(StringDecoder.decode(new byte[]{}, 178))) {
                    extra.put(StringDecoder.decode(new byte[]{}, 177), StringCipher.decode(new byte[]{}, 175));
                }

                // The else branch sets a different key from the if branch, so one of two tags is
                // added depending on whether any of the four markers appears.
                if (!stack.contains(StringDecoder.decode(new byte[]{}, 100))
                        && !stack.contains(StringCipher.decode(new byte[]{}, 81))
                        && !stack.contains(StringDecoder.decode(new byte[]{}, 233))
                        && !stack.contains(StringDecoder.decode(new byte[]{}, 70))) {
                    extra.put(StringCipher.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 37));
                } else {
                    extra.put(StringDecoder.decode(new byte[]{}, 213), StringCipher.decode(new byte[]{}, 147));
                }
                // The whole extras map is handed to SdkInitializer after it has been tagged. When
                // the map is null, the crash is still reported as SDK-matched.
                SdkInitializer.putExtras(CrashExtras.getInstance().getExtraMap());
            }
            return true;
        }
        return false;
    }

    /**
     * The default of "" makes shouldReport treat a missing entry as no history.
     */
    public static String getSavedRecords() {
        return SettingsCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 228), "");
    }

    /**
     * Overwrites the stored list with the full string built by shouldReport.
     */
    public static void saveRecord(String records) {
        SettingsCache.getInstance().putString(StringCipher.decode(new byte[]{}, 41), records);
    }
}

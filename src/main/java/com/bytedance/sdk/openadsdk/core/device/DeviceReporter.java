/*
 * Gathers device and runtime signals and queues them as reports through EventReporter. Each report
 * is a TaskCallable that builds an AdReportData whose type is a decoded tag and whose payload is a
 * JSON string. reportAll runs the one-shot reports: it refreshes cached tracking parameters and
 * soft info, then sends the loaded-class, class-loader, system-property and device-info reports
 * when the device-report setting allows. initPanglearmor configures ArmorClient with
 * ReportListener, which feeds its events back into the same upload path. reportWithSampling uses
 * SensorConfig and SensorCollector to start sensor collection and forwards each result to a plugin
 * and to the uploader, while the token and config checks catch failures from ArmorClient and
 * ArmorVerifier and return null, false or status codes.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.panglearmor.ArmorClient;
import com.bytedance.sdk.component.panglearmor.ArmorListener;
import com.bytedance.sdk.component.panglearmor.ArmorVerifier;
import com.bytedance.sdk.component.panglearmor.SoftDecTool;
import com.bytedance.sdk.component.panglearmor.config.ArmorConfigBuilder;
import com.bytedance.sdk.component.panglearmor.stats.SensorCollector;
import com.bytedance.sdk.component.panglearmor.stats.SensorConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.PluginResult;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.VerifyKeyProvider;
import com.bytedance.sdk.openadsdk.core.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.permission.PermissionUtils;
import com.bytedance.sdk.openadsdk.core.plugin.PluginEvent;
import com.bytedance.sdk.openadsdk.core.plugin.AdToggleConfig;
import com.bytedance.sdk.openadsdk.core.plugin.PluginCallbackHandler;
import com.bytedance.sdk.openadsdk.core.settings.TrackParams;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.core.tracking.TrackParamsProvider;
import com.bytedance.sdk.openadsdk.core.crypto.CarrierResolver;
import com.bytedance.sdk.openadsdk.core.crypto.NetworkMonitor2;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obfuscation.strings.unicode.runtime.decoder.STUnicodeDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息采集上报工具
 */
public class DeviceReporter {

    /**
     * Callback handed to SensorCollector; reportWithSampling creates it on its first qualifying
     * call and reuses it afterwards, and it is volatile so other threads see the stored instance.
     */
    private static volatile SensorCollector.ResultCallback reportCallback = null;

    /**
     * Return codes of verifyTimestamp: defaultCode (2) for a malformed token, a failed signature
     * or an exception, normalCode (0) for a valid token inside the window, and timeoutCode (1) for
     * a valid token whose two time parts differ by more than timeThreshold.
     */
    public static int defaultCode = 2;
    /**
     * Largest allowed absolute difference between the first two token parts, in the token's own
     * units; a difference of exactly 300 still passes because the check is strictly greater than.
     */
    private static int timeThreshold = 300;
    public static int normalCode = 0;
    public static int timeoutCode = 1;

    /**
     * Builds one JSON object with two permission flags, the carrier and the network type, and
     * uploads it under a decoded type; does nothing without an application context.
     */
    public static void reportDeviceInfo() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            JSONObject root = new JSONObject();
            NetworkMonitor2 monitor = NetworkMonitor2.getInstance(context);
            // Any failure, from a permission check to a JSON put, aborts the whole report with
            // nothing uploaded, since the upload is the last step inside the try.
            try {
                boolean hasPhone = PermissionUtils.checkPermission(context, StringDecoder.decode(new byte[]{}, 96)) == PackageManager.PERMISSION_GRANTED;
                root.put(STUnicodeDecoder.decode(new byte[]{}, 48), hasPhone);
                boolean hasCall = PermissionUtils.checkPermission(context, StringDecoder.decode(new byte[]{}, 151)) == PackageManager.PERMISSION_GRANTED;
                root.put(StringDecoder.decode(new byte[]{}, 237), hasCall);
                String carrier = CarrierResolver.resolve();
                root.put(STUnicodeDecoder.decode(new byte[]{}, 119), carrier);
                int netType = monitor.getNetworkType();
                root.put(STUnicodeDecoder.decode(new byte[]{}, 141), netType);
                uploadJson(root.toString(), STUnicodeDecoder.decode(new byte[]{}, 62));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Uploads the names from the settings' class-check list that resolve in this process, keeping
     * the list's order.
     */
    public static void reportLoadedClasses() {
        String[] classes = AppContextHolder.getSettings().getClassCheckList();
        if (classes != null && classes.length > 0) {
            ArrayList<String> loaded = new ArrayList<>();

            for (String name : classes) {
                try {
                    // Class.forName also initializes the class; only ClassNotFoundException is
                    // caught, so an error raised while linking or initializing a listed class
                    // propagates to the caller.
                    Class.forName(name);
                    loaded.add(name);
                } catch (ClassNotFoundException ignored) {
                }
            }

            // No report is queued when none of the names resolve.
            if (loaded.size() > 0) {
                uploadClassNames(loaded);
            }
        }
    }

    /**
     * Hands the cached tracking parameters to DeviceInfoCollector even when they are null, then
     * returns their text, or null when they are absent or render as an empty string.
     */
    public static String getCachedInfoString() {
        TrackParams cached = getCachedInfo();
        DeviceInfoCollector.getInstance().setExtraInfo(cached);
        if (cached != null) {
            String str = cached.toString();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return null;
    }

    public static String getEnvironmentInfo() {
        return ArmorClient.getEnvironmentInfo();
    }

    /**
     * Reports connected USB accessories and the class loader of one decoded class name, adding dex
     * path details when the loader derives from a specific decoded base class.
     */
    public static void reportClassLoader() {
        JSONObject root = new JSONObject();
        try {
            // getUsbAccessories runs inside the try, so a failure there (for example a null
            // context or UsbManager) also skips the loader part and leaves root empty.
            JSONArray usb = getUsbAccessories();
            if (usb.length() > 0) {
                root.put(StringDecoder.decode(new byte[]{}, 187), usb);
            }
            JSONObject loaderInfo = new JSONObject();
            Class<?> target = Class.forName(STUnicodeDecoder.decode(new byte[]{}, 54));
            ClassLoader loader = target.getClassLoader();
            if (loader != null) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, 134), loader.getClass().getName());
                Class<?> parent = loader.getClass().getSuperclass();
                // Walks up the loader's class hierarchy, stopping at one decoded class name or at
                // the top; only the first superclass matching the other decoded name is inspected,
                // and the walk then ends.
                while (parent != null && !parent.getName().equals(STUnicodeDecoder.decode(new byte[]{}, 104))) {
                    if (parent.getName().equals(StringDecoder.decode(new byte[]{}, 209))) {
                        appendDexElements(loader, parent, loaderInfo);
                        break;
                    }
                    parent = parent.getSuperclass();
                }
            }
            // If reflection in appendDexElements throws, this put is skipped, but a USB array
            // already in root is still uploaded below.
            root.put(STUnicodeDecoder.decode(new byte[]{}, 228), loaderInfo);
        } catch (Throwable ignored) {
        }

        // Nothing is sent when both parts failed or were empty.
        if (root.length() > 0) {
            uploadJson(root.toString(), StringDecoder.decode(new byte[]{}, 151));
        }
    }

    /**
     * Returns ArmorClient's soft info; when the SDK manager reports blt as disabled, it first
     * turns blt off in SoftDecTool, but it never turns it on here.
     */
    public static String getSoftInfo() {
        try {
            if (!AdSdkManager.getInstance().isBltEnabled()) {
                SoftDecTool.setBlt(false);
            }
            String s = ArmorClient.getSoftInfo();
            return s;
        } catch (Throwable e) {
            LogUtils.logError(e);
            // On failure the caller gets a Base64 error payload from encodeThrowable instead of
            // null.
            return encodeThrowable(e);
        }
    }

    /**
     * Lists attached USB accessories as JSON objects with manufacturer, model, description and
     * URI; returns an empty array when the manager reports none.
     */
    public static JSONArray getUsbAccessories() {
        Context context = AppContextHolder.getContext();
        // Assumes a non-null context and UsbManager; a null here throws to the caller.
        UsbManager usbManager = (UsbManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 173));
        UsbAccessory[] accessories = usbManager.getAccessoryList();
        JSONArray result = new JSONArray();
        if (accessories != null) {
            for (UsbAccessory accessory : accessories) {
                if (accessory != null) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put(STUnicodeDecoder.decode(new byte[]{}, 119), accessory.getManufacturer());
                        item.put(STUnicodeDecoder.decode(new byte[]{}, 38), accessory.getModel());
                        item.put(STUnicodeDecoder.decode(new byte[]{}, 92), accessory.getDescription());
                        item.put(STUnicodeDecoder.decode(new byte[]{}, 128), accessory.getUri());
                        result.put(item);
                    } catch (JSONException ex) {
                        LogUtils.logError(ex);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Queues a report that joins each of six Build fields to a property read through ArmorClient
     * with a decoded separator, so both sources sit side by side in one string per field; the
     * values are read inside the task, not on the calling thread.
     */
    public static void reportSystemProperties() {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject data = new JSONObject();

                String fp = Build.BOARD + STUnicodeDecoder.decode(new byte[]{}, 150)
                        + ArmorClient.getProperty(STUnicodeDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 139));
                data.put(StringDecoder.decode(new byte[]{}, 127), fp);

                String model = Build.MODEL + StringDecoder.decode(new byte[]{}, 103)
                        + ArmorClient.getProperty(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 167));
                data.put(STUnicodeDecoder.decode(new byte[]{}, 53), model);

                String version = Build.VERSION.RELEASE + STUnicodeDecoder.decode(new byte[]{}, 20)
                        + ArmorClient.getProperty(STUnicodeDecoder.decode(new byte[]{}, 134), STUnicodeDecoder.decode(new byte[]{}, 60));
                data.put(STUnicodeDecoder.decode(new byte[]{}, 178), version);

                String manuf = Build.MANUFACTURER + StringDecoder.decode(new byte[]{}, 108)
                        + ArmorClient.getProperty(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 229));
                data.put(StringDecoder.decode(new byte[]{}, 139), manuf);

                String display = Build.DISPLAY + STUnicodeDecoder.decode(new byte[]{}, 73)
                        + ArmorClient.getProperty(STUnicodeDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 209));
                data.put(STUnicodeDecoder.decode(new byte[]{}, 115), display);

                // The property is parsed as a long and multiplied by 1000, e.g. 1234 becomes
                // 1234000, putting it in milliseconds like Build.TIME; a non-numeric value throws
                // NumberFormatException out of call().
                String buildTime = Build.TIME + StringDecoder.decode(new byte[]{}, 136)
                        + (Long.parseLong(ArmorClient.getProperty(STUnicodeDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 111))) * 1000L);
                data.put(StringDecoder.decode(new byte[]{}, 124), buildTime);

                return AdReportData.create().setType(STUnicodeDecoder.decode(new byte[]{}, 6)).setAuthor(data.toString());
            }
        }, STUnicodeDecoder.decode(new byte[]{}, 22));
    }

    /**
     * Returns tracking parameters only when the settings enable them and the provider has some;
     * any exception, including from the settings lookup, yields null.
     */
    public static TrackParams getCachedInfo() {
        try {
            if (AppContextHolder.getSettings().isTrackParamsEnabled()) {
                TrackParams params = TrackParamsProvider.getInstance(AppContextHolder.getContext()).getTrackParams();
                if (params != null) {
                    return params;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static void reportAll() {
        // The return values of these two calls are dropped, so only their side effects matter
        // here, such as pushing cached parameters into DeviceInfoCollector; both run regardless of
        // settings.
        getCachedInfoString();
        getSoftInfo();
        if (AppContextHolder.getSettings().isDeviceReportEnabled()) {
            // Class checks, loader inspection and device info are collected on the calling thread;
            // only their uploads run as submitted tasks.
            reportLoadedClasses();
            reportClassLoader();
            reportSystemProperties();
            reportDeviceInfo();
        }
    }

    /**
     * Checks the settings' verify data with ArmorVerifier; returns false when verification fails
     * or throws.
     */
    public static boolean verifyConfig() {
        String path = AppContextHolder.getSettings().getVerifyData();
        boolean result = false;
        try {
            result = ArmorVerifier.verify(path);
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
        return result;
    }

    /**
     * Configures ArmorClient with the SDK version, a decoded string and ReportListener;
     * reportWithSampling does nothing while ArmorClient.getConfig() is null.
     */
    public static void initPanglearmor(Context ctx) {
        ArmorConfigBuilder b = new ArmorConfigBuilder(ctx, SdkVersion.get(ctx),
                STUnicodeDecoder.decode(new byte[]{}, 242)).setEnabled(true);
        b.setListener(new ReportListener());

        ArmorClient.init(b.build());
    }

    /**
     * Passes a JSON object to the plugin configuration only when the data is non-null, service
     * 10003 is registered and AdToggleConfig is loaded; otherwise it returns silently.
     */
    public static void reportToPlugin(JSONObject data) {
        if (data == null) {
            return;
        } else if (AppContextHolder.getService(10003) == null) {
            return;
        }
        AdToggleConfig cfg = AutoService.get(AdToggleConfig.class);
        if (cfg != null && cfg.isLoaded()) {
            cfg.prepare();
            cfg.invokeWithData(STUnicodeDecoder.decode(new byte[]{}, 250), data, new PluginCallbackHandler() {
                @Override
                public PluginValueSet handleEvent(int type, PluginEvent event) {
                    PluginResult resp = event.getResult();
                    if (resp != null) {
                        PluginValueSet v = resp.getValues();
                        if (resp.isSuccess() && v != null) {
                            JSONObject result = v.objectValue(2, JSONObject.class);

                            if (result != null) {
                                String key = StringDecoder.decode(new byte[]{}, 186);
                                try {
                                    // getJSONArray throws when the key is missing or does not hold
                                    // an array; that exception is swallowed and v is still
                                    // returned.
                                    JSONArray arr = result.getJSONArray(
                                            STUnicodeDecoder.decode(new byte[]{}, 71));
                                    // Only a one-element array is used: its element as a double
                                    // (NaN if not numeric, per optDouble) goes to SoftDecTool.ua
                                    // with the current time in milliseconds.
                                    if (arr.length() == 1) {
                                        SoftDecTool.ua(arr.optDouble(0),
                                                System.currentTimeMillis());
                                        STUnicodeDecoder.decode(new byte[]{}, 228);
                                        double local = SoftDecTool.acs;
                                    }
                                } catch (JSONException ignored) {
                                }
                            }
                            return v;
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Reads, by reflection, a decoded field of the given base class on the loader, then an array
     * field on that value, and records the array length plus each element's path field joined
     * together, skipping paths that start with a decoded prefix.
     */
    private static void appendDexElements(ClassLoader loader, Class<?> parent, JSONObject loaderInfo)
            throws Exception {
        String pathListKey = StringDecoder.decode(new byte[]{}, 126);
        // getDeclaredField only sees fields declared on that exact class, which is why the caller
        // passes the matched superclass rather than the loader's own class.
        Field f = parent.getDeclaredField(pathListKey);
        f.setAccessible(true);
        Object dexPathList = f.get(loader);
        if (dexPathList != null) {
            String elementsKey = StringDecoder.decode(new byte[]{}, 79);
            Field f2 = dexPathList.getClass().getDeclaredField(elementsKey);
            f2.setAccessible(true);
            Object[] dexElements = (Object[]) f2.get(dexPathList);
            if (dexElements != null) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, 191), dexElements.length);
                StringBuilder paths = new StringBuilder();

                for (Object element : dexElements) {
                    String pathKey = STUnicodeDecoder.decode(new byte[]{}, 164);
                    // Every element must declare this field; a NoSuchFieldException here stops the
                    // method and propagates to reportClassLoader.
                    Field f3 = element.getClass().getDeclaredField(pathKey);
                    f3.setAccessible(true);
                    Object path = f3.get(element);
                    if (path != null && !path.toString().startsWith(
                            StringDecoder.decode(new byte[]{}, 179))) {
                        // Each kept path is followed by the decoded separator, including the last
                        // one.
                        paths.append(path);
                        paths.append(STUnicodeDecoder.decode(new byte[]{}, 245));
                    }
                }

                loaderInfo.put(StringDecoder.decode(new byte[]{}, 23), paths);
            }
        }
    }

    /**
     * Queues a report whose payload is the given JSON string; the type also serves as the task
     * name passed to submitNamed.
     */
    public static void uploadJson(final String json, final String type) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() {
                return AdReportData.create().setType(type).setAuthor(json);
            }
        }, type);
    }

    /**
     * Forwards touch events to ArmorClient and swallows any Throwable, so input handling is not
     * interrupted by it.
     */
    public static void reportTouchEvent(MotionEvent event) {
        try {
            ArmorClient.onTouchEvent(event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns ArmorClient's token for the given inputs, or null if that call throws.
     */
    public static String computeToken(String nonce, long now, int count, boolean sec) {
        try {
            return ArmorClient.computeToken(nonce, now, count, sec);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Forwards an event to ArmorClient, ignoring any failure.
     */
    public static void recordEvent(long sid, int type) {
        try {
            ArmorClient.recordEvent(sid, type);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Splits the token at two decoded separators into a first part, a second part and a signature,
     * checks the signature over the second part plus the verify key, and then compares the two
     * time parts.
     */
    public static int verifyTimestamp(String token) {
        int result = normalCode;

        if (token == null || token.isEmpty()) {
            return defaultCode;
        }

        int sep1 = token.indexOf(STUnicodeDecoder.decode(new byte[]{}, 79));
        // A negative index means the separator is missing and zero means the first part is empty;
        // both are rejected.
        if (sep1 <= 0) {
            return defaultCode;
        }
        String part1 = token.substring(0, sep1);

        // The second separator is searched only after the first, so the signature is everything
        // after it and may itself contain separators.
        String rest = token.substring(sep1 + 1);
        int sep2 = rest.indexOf(STUnicodeDecoder.decode(new byte[]{}, 108));
        if (sep2 <= 0) {
            return defaultCode;
        }
        String part2 = rest.substring(0, sep2);
        String sig = rest.substring(sep2 + 1);

        // Parsing happens outside the try, so a non-numeric part throws NumberFormatException to
        // the caller instead of producing defaultCode.
        long delta = Long.valueOf(part1) - Long.valueOf(part2);

        try {
            String concat = part2 + StringDecoder.decode(new byte[]{}, 37) + VerifyKeyProvider.getKey();
            boolean ok = ArmorVerifier.verify(concat, sig);

            // The signature is checked before the time window, so a bad signature gives
            // defaultCode even when the parts are far apart.
            if (!ok) {
                return defaultCode;
            }
            // Example: parts 1500 and 1000 give a delta of 500, above 300, so timeoutCode; parts
            // 1200 and 1000 give 200 and normalCode.
            if (Math.abs(delta) > timeThreshold) {
                return timeoutCode;
            }
            result = normalCode;
        } catch (Throwable e) {
            result = defaultCode;
        }

        return result;
    }

    /**
     * Serializes the throwable as JSON with a fixed code 3, its toString, the stack trace and the
     * cause (the text "null" when absent), encodes it in a decoded charset and returns it as
     * Base64.
     */
    public static String encodeThrowable(Throwable e) {
        try {
            JSONObject data = new JSONObject();

            String errKey = STUnicodeDecoder.decode(new byte[]{}, 211);
            data.put(errKey, 3);

            String msgKey = StringDecoder.decode(new byte[]{}, 229);
            data.put(msgKey, e.toString());

            String traceKey = StringDecoder.decode(new byte[]{}, 81);
            data.put(traceKey, Arrays.toString(e.getStackTrace()));

            String causeKey = STUnicodeDecoder.decode(new byte[]{}, 120);
            data.put(causeKey, String.valueOf(e.getCause()));

            byte[] raw = data.toString().getBytes(StringDecoder.decode(new byte[]{}, 90));
            // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks in long
            // output.
            return Base64.encodeToString(raw, 0);
        } catch (Throwable ex) {
            LogUtils.logError(ex);
        }
        // Reached only when building the payload itself failed; returns a decoded constant.
        return StringDecoder.decode(new byte[]{}, 73);
    }

    /**
     * Queues one report that holds all the names as a single list string, e.g. [a.B, c.D].
     */
    private static void uploadClassNames(final List<String> classNames) {
        if (classNames != null && classNames.size() > 0) {
            EventReporter.getInstance().submitNamed(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    JSONObject root = new JSONObject();
                    root.put(StringDecoder.decode(new byte[]{}, 233), classNames.toString());
                    return AdReportData.create().setType(
                            STUnicodeDecoder.decode(new byte[]{}, 134)).setAuthor(root.toString());
                }
            }, STUnicodeDecoder.decode(new byte[]{}, 174));
        }
    }

    /**
     * Queues a report of the given JSON object and ignores null; the object is serialized when the
     * task runs, so changes made before then are included.
     */
    public static void uploadJsonObject(final JSONObject report) {
        if (report == null) {
            return;
        }
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                String tag = StringDecoder.decode(new byte[]{}, 219);
                return AdReportData.create().setType(tag).setAuthor(report.toString());
            }
        }, STUnicodeDecoder.decode(new byte[]{}, 179));
    }

    /**
     * Starts a background sensor collection when sampling allows, after returning early if
     * ArmorClient has no config or sensor reporting is disabled.
     */
    public static void reportWithSampling(int position, final int adType) {
        if (ArmorClient.getConfig() == null) {
            return;
        }
        if (!AdSdkManager.getInstance().isSensorReportEnabled()) {
            return;
        }

        long current = System.currentTimeMillis();
        boolean enabled = SensorConfig.getInstance().isEnabled();
        // Position sampling: with an interval of 3, positions 1, 4 and 7 match because (position -
        // 1) is 0, 3 and 6.
        boolean matchPos = (position - 1) % SensorConfig.getInstance().getSampleIntervalMs() == 0L;
        // True when more than the report interval has passed since the last sample, e.g. a last
        // sample at 10000, now 12500 and an interval of 2000 gives 2500 > 2000.
        boolean noTimeout = current - SensorCollector.getInstance().getLastSampleTime()
                > SensorConfig.getInstance().getReportIntervalMs();
        boolean running = SensorCollector.getInstance().isRunning();
        SensorConfig.getInstance();
        SensorConfig.getInstance();
        SensorConfig.getInstance();
        SensorConfig.getInstance();
        double cloud = SoftDecTool.acs;
        long cloudSec = SoftDecTool.act;

        // All four conditions must hold, including that the collector is not already running.
        if (matchPos && noTimeout && enabled && !running) {
            // The callback is created only once, so it keeps the adType of the call that created
            // it, and later calls do not replace it.
            if (reportCallback == null) {
                reportCallback = new SensorCollector.ResultCallback() {
                    @Override
                    public void onResult(JSONObject result) {
                        // Each non-null result is tagged with the ad type and sent both to the
                        // plugin and to the uploader.
                        if (result != null) {
                            try {
                                String key = StringDecoder.decode(new byte[]{}, 188);
                                result.put(key, adType);
                            } catch (JSONException ignored) {
                            }
                            reportToPlugin(result);
                            uploadJsonObject(result);
                        }
                    }
                };
                SensorCollector.getInstance().setCallback(reportCallback);
            }

            // startSensors runs on a helper thread rather than on the caller's thread.
            ThreadHelper.submit(new NamedRunnable(
                    STUnicodeDecoder.decode(new byte[]{}, 223)) {
                @Override
                public void run() {
                    SensorCollector.getInstance().startSensors();
                }
            });
        }
    }

    /**
     * Routes ArmorClient events into the SDK's reporting: outcome events become timed event 10001,
     * and named reports go through uploadJson.
     */
    public static class ReportListener implements ArmorListener {

        @Override
        public void onEvent(long sid, boolean success) {
            int eventId = 10001;
            EventReporter.getInstance().reportOptionalTimed(eventId, sid, Boolean.valueOf(success), null);
        }

        @Override
        public void onReport(String event, JSONObject json) {
            // Reports with an empty name or a null or empty JSON object are dropped.
            if (!TextUtils.isEmpty(event) && json != null && json.length() > 0) {
                uploadJson(json.toString(), event);
            }
        }
    }
}

/*
 * Builds a JSON device report and submits it as an upload request. upload() first checks that the
 * map from ReportParams.buildParams() holds a required entry, then calls buildDeviceInfo() for the
 * body. buildDeviceInfo() fills the static cachedInfo with device, app and parameter fields on
 * first use and reuses it afterwards. Each call wraps it with fresh timestamps and a one-element
 * event array. addExtras() merges the reporter's extra map into the cached object.
 */
package com.bytedance.vf.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.diagnostics.ErrorLogger;
import com.bytedance.vf.upload.SdkState;
import com.bytedance.vf.upload.UploadRequest;
import com.bytedance.vf.init.util.ReportParams;
import com.textpool.tables.lookup.StringResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import strings.runtime.decoding.core.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReporter {
    // Built once, then reused for every report
    public static volatile JSONObject cachedInfo;

    /**
     * Returns without sending when the params map is null or lacks the required entry. The key is
     * the base URL, a separator and one map value. Any Throwable is caught, so callers never see a
     * failure.
     */
    public static void upload(BaseRewardPage rewardPage) {
        ReportParams params =  SdkGlobals.getStatsReporter();
        Map<String, Object> paramsMap = params.buildParams();
        if (paramsMap == null || paramsMap.get(StringDecoder.decode(new byte[]{}, 140)) == null) {
            return;
        }
        try {
            JSONObject json = buildDeviceInfo(paramsMap);
            byte[] body = json.toString().getBytes(StringDecoder.decode(new byte[]{}, 49));
            StringBuilder key = new StringBuilder(SdkState.baseUrl(paramsMap))
                    .append(StringDecoder.decode(new byte[]{}, 175))
                    .append(paramsMap.get(StringResolver.resolve(new byte[]{}, 229)));

            SdkState.submit(
                    new UploadRequest.Builder()
                            .setKey(key.toString())
                            .setFlag(true)
                            .setBody(body)
                            .build()
            );
        } catch (Throwable ignore) {
        }
    }

    private static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        // A release that already contains the resolved marker is returned unchanged; otherwise
        // MiscHelper returns the release followed by an extra decoded string.
        if (release.contains(StringResolver.resolve(new byte[]{}, 40))) {
            return release;
        }
        return MiscHelper.appendDecodedOnly(new byte[]{}, 36, MiscHelper.newBuilder(release));
    }

    private static JSONObject buildDeviceInfo(Map<String, Object> paramsMap) throws JSONException {
        // bodyObject is new on every call, so only cachedInfo is shared between reports.
        final JSONObject bodyObject = new JSONObject();
        bodyObject.put(StringDecoder.decode(new byte[]{}, 201), StringResolver.resolve(new byte[]{}, 237));
        if (cachedInfo == null) {
            Context context = SdkGlobals.getAppContext();
            try {
                // cachedInfo is assigned before it is filled, so it is non-null from here on.
                // Later calls reuse whatever was put, even if a later step threw into the empty
                // catch below.
                cachedInfo = new JSONObject();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 121), StringResolver.resolve(new byte[]{}, 230));
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 124), StringResolver.resolve(new byte[]{}, 66));
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 179), StringResolver.resolve(new byte[]{}, 213));
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 114), getOsVersion());
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 90), Build.VERSION.SDK_INT);
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 56), StringResolver.resolve(new byte[]{}, 140));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 33), 137);
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 65), 137);
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 158));
                String model = Build.MODEL;
                String brand = Build.BRAND;
                // Prefixes the brand unless the model already contains it (case-sensitive): model
                // "SM-G960F" with brand "samsung" gives "samsung SM-G960F", while model "Redmi
                // Note" with brand "Redmi" stays as is. A null model falls back to the brand,
                // which may itself be null.
                if (model == null) {
                    model = brand;
                } else if (brand != null && !model.contains(brand)) {
                    model = brand + " " + model;
                }
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 10), model);
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 64), brand);
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 185), Build.MANUFACTURER);
                // These map values are read only on the first build, so later calls with different
                // params do not change the cached copy.
                if (paramsMap != null) {
                    // String.valueOf turns a missing entry into the text "null" rather than
                    // leaving the field out.
                    String flag = String.valueOf(paramsMap.get(StringResolver.resolve(new byte[]{}, 175)));
                    cachedInfo.put(StringResolver.resolve(new byte[]{}, 2), flag);
                    cachedInfo.put(StringResolver.resolve(new byte[]{}, 31), paramsMap.get(StringDecoder.decode(new byte[]{}, 43)));
                    cachedInfo.put(StringResolver.resolve(new byte[]{}, 190), paramsMap.get(StringDecoder.decode(new byte[]{}, 128)));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, 94), paramsMap.get(StringDecoder.decode(new byte[]{}, 183)));
                    cachedInfo.put(StringResolver.resolve(new byte[]{}, 123), paramsMap.get(StringDecoder.decode(new byte[]{}, 152)));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, 208), paramsMap.get(StringDecoder.decode(new byte[]{}, 194)));
                }
                // The device id is read once. An id stored later, for example by RefreshTask, does
                // not reach cachedInfo while it stays non-null.
                String deviceId =  SdkGlobals.getPrefsStore().getDeviceId();
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 97), deviceId);
                String packageName = context.getPackageName();
                cachedInfo.put(StringResolver.resolve(new byte[]{}, 129), packageName);
                ApplicationInfo info = context.getApplicationInfo();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, 207), info.name);
                addExtras(cachedInfo);
            } catch (Exception ignore) {
            }
        }
        // Seconds since the epoch, e.g. 12345678 ms becomes 12345. The event below reads the clock
        // again in milliseconds, so the two values can differ slightly.
        long current = System.currentTimeMillis() / 1000;
        bodyObject.put(StringDecoder.decode(new byte[]{}, 168), cachedInfo);
        bodyObject.put(StringDecoder.decode(new byte[]{}, 207), current);
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        long currentTimeMillis = System.currentTimeMillis();
        object.put(StringDecoder.decode(new byte[]{}, 154), currentTimeMillis);
        object.put(StringResolver.resolve(new byte[]{}, 116), 10001);
        // A new random UUID per call gives each event its own identifier.
        object.put(StringResolver.resolve(new byte[]{}, 101), UUID.randomUUID().toString());
        // A new SimpleDateFormat is made per call because instances are not safe to share between
        // threads; Locale.US keeps digits and names independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 28), Locale.US);
        object.put(StringResolver.resolve(new byte[]{}, 98), sdf.format(new Date(currentTimeMillis)));
        array.put(object);
        bodyObject.put(StringDecoder.decode(new byte[]{}, 53), array);
        return bodyObject;
    }

    private static void addExtras(JSONObject property) {
        ReportParams params =  SdkGlobals.getStatsReporter();
        // Nothing is added when the reporter or the target object is null, or when the reporter
        // returns no extras.
        if (params == null || property == null) {
            return;
        }
        Map<String, Object> map = params.getExtras();
        if (map == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : map.keySet()) {
                // Empty or null keys and null values are skipped, so only usable pairs reach the
                // nested object.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = map.get(key);
                if (value == null) {
                    continue;
                }
                json.put(key, value);
            }
            property.put(StringResolver.resolve(new byte[]{}, 83), json);
        } catch (Exception e) {
            // A JSONException, for example from a NaN double, is logged and the whole extras
            // object is left out.
            ErrorLogger.logException(e);
        }
    }
}

/*
 * Gathers device, app and SDK details into a JSON object, encrypts it and posts it from a
 * background thread. When the server answers with code 3, it decrypts the returned payload and
 * passes its array to PluginLoader.loadPlugins. start() checks that a network is available and
 * then queues the single shared instance on ThreadHelper, which calls run(). run() builds the
 * payload through buildDeviceInfo, which calls buildExtraInfo to embed the current switch values.
 * A transport failure reports status 1007 to PluginLoader for every switch key.
 */
package com.bytedance.sdk.openadsdk.core.deviceinfo;

import android.os.Build;
import android.text.TextUtils;

import com.strings.runtime.decode.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.HttpCall;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings3.AdSwitch;

import java.io.IOException;
import java.util.Iterator;

import app.util.strings.codec.runtime.RuntimeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk info上传类
 */
public class SdkInfoUploader extends NamedRunnable {

    /**
     * Nested holder class whose static field is created only when getInstance first touches it, so
     * the JVM's class initialisation makes the singleton lazy and thread-safe without locking.
     */
    public static class InstanceHolder {
        private static final SdkInfoUploader INSTANCE = new SdkInfoUploader();

        public static SdkInfoUploader getInstance() {
            return INSTANCE;
        }
    }

    public static SdkInfoUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private constructor, so the holder's instance is the only one; the decoded string becomes
     * the NamedRunnable's name.
     */
    private SdkInfoUploader() {
        super(RuntimeStringDecoder.decode(new byte[]{}, 234));
    }

    /**
     * 构造上传数据
     *
     */
    private JSONObject buildDeviceInfo() {
        // All puts share one try that catches Throwable, so buildDeviceInfo never throws; if any
        // field fails, the later fields are skipped and the partly filled object is still
        // uploaded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{110, 47, 54, 86, 47, 65, 61, 61, 10}, 126),
                    AdIdentity.getDeviceId(false));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 149),
                    NetworkUtils.getNetworkType(AppContextHolder.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 114), 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 86), Build.VERSION.SDK_INT);
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 97), SdkVersion.getVersionName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 188),
                    RuntimeStringDecoder.decode(new byte[]{}, 96));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 178), AppUtils.getVersionCode());
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 27), AppUtils.getVersionName());
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 145), AppUtils.getPackageName2());
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 107), Build.MANUFACTURER);

            // Whole seconds, truncated; for example 12345678 ms becomes 12345.
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            // Despite its name, this holds the app id from AdSdkManager, not a version code.
            String versionCode = AdSdkManager.getInstance().getAppId();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 253), currentTimeSeconds);
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 88), versionCode);
            // The digest input is app id + seconds + SDK version name; for example "a1" at 12345
            // with version "2.0" gives "a1123452.0"; with a null app id the digest is computed
            // over an empty string.
            String temp = (null != versionCode ? versionCode.concat(String.valueOf(currentTimeSeconds)).concat(SdkVersion.getVersionName()) : "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, 78), CodecUtils.digest(temp));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 217), SdkVersion.APP_VERSION);
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 132), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 63), AdDeviceInfo.getNetworkType());

            jsonObject.put(RuntimeStringDecoder.decode(new byte[]{}, 16), 1);
            // Index 0 of SUPPORTED_ABIS is the device's most preferred ABI.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 212), Build.SUPPORTED_ABIS[0]);
            // Any JSONException from buildExtraInfo lands in the surrounding catch and drops the
            // remaining fields.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 49), buildExtraInfo());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 139), AdSdkManager.getInstance().isAutoInstallEnabled()
                    ? 1 : 0);
        } catch (Throwable e) {
        }
        return jsonObject;
    }

    /**
     * 构造拓展字段，所有switch的开关
     *
     */
    private JSONObject buildExtraInfo() throws JSONException {
        // Builds a fresh object keyed by switch name and fills it from the switch map reported by
        // AdSdkManager.
        JSONObject jsonObject = new JSONObject();
        JSONObject obj = AdSdkManager.getInstance().getSwitches();
        // Read once before the loop because the same flag decides the key name for every entry.
        boolean isOpenMultiProcess = AppContextHolder.getSdkSettings().isMultiProcess();
        if (obj != null) {
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Entries with empty keys are skipped entirely.
                if (!TextUtils.isEmpty(key)) {
                    // optJSONObject yields null for non-object entries; putOpt then adds nothing,
                    // so such switches are left out of the result.
                    JSONObject value = obj.optJSONObject(key);

                    if (value != null) {
                        AdSwitch adSwitch = AdSdkManager.getInstance().getAdSwitch();
                        value.put(StringDecoder.decode(new byte[]{}, 62), adSwitch.getValueByKey(key));
                    }

                    // Only in multi-process mode is this one key stored under PluginLoader's
                    // network tag instead of its own name.
                    if (isOpenMultiProcess && key.equals(RuntimeStringDecoder.decode(new byte[]{}, 214))) {
                        jsonObject.putOpt(PluginLoader.getNetworkTag(), value);
                    } else {
                        jsonObject.putOpt(key, value);
                    }
                }
            }
        }
        return jsonObject;
    }

    @Override
    public void run() {
        HttpCall httpCall = HttpClientProvider.getInstance().getNetClient().newCall();
        // The endpoint URL comes from AppUtils.getTypeCode, and the User-Agent header is set
        // before the body.
        httpCall.setUrl(AppUtils.getTypeCode(StringDecoder.decode(new byte[]{}, 86)));
        httpCall.addHeader(RuntimeStringDecoder.decode(new byte[]{}, 79), AppUtils.getUserAgent());
        // The body is the encrypted string form of the JSON, not raw JSON.
        httpCall.setStringBody(CryptoUtils.encrypt(buildDeviceInfo().toString()));

        httpCall.execute(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, DownloadResponse response) {
                // Only successful responses with a non-empty body are parsed; other responses are
                // ignored here and do not reach onFailure.
                if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                    try {
                        JSONObject json = new JSONObject(response.getBody());
                        int reponseCode = json.optInt(StringDecoder.decode(new byte[]{}, 71));
                        // Only code 3 leads to plugin loading; any other code ends the callback
                        // with no action.
                        if (reponseCode == 3) {
                            // The encrypted field is decrypted; an empty result skips loading, and
                            // malformed JSON is swallowed by the JSONException catch.
                            String resultStr = CryptoUtils.decrypt(
                                    json.optString(StringDecoder.decode(new byte[]{}, 3)));
                            if (!TextUtils.isEmpty(resultStr)) {
                                JSONObject resultJson = new JSONObject(resultStr);
                                // optJSONArray returns null when the array key is absent, and that
                                // null is passed on as is.
                                PluginLoader.getInstance().loadPlugins(
                                        resultJson.optJSONArray(RuntimeStringDecoder.decode(new byte[]{}, 45)));
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                try {
                    // A null switch object throws here, and the Throwable catch swallows it.
                    Iterator<String> it = AdSdkManager.getInstance().getSwitches().keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Each switch key gets the same status 1007 when the request fails at the
                        // transport level.
                        PluginLoader.getInstance().sendStatus(key, 1007);
                    }
                } catch (Throwable throwable) {
                }
            }
        });

    }

    /**
     * 开始执行任务
     */
    public void start() {
        // Without a connection the task is not scheduled; this method does not retry.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())){
            return;
        }
        ThreadHelper.execute(this);
    }
}

/*
 * Implements DownloadHelper mostly by forwarding to static helpers for permissions, event
 * reporting, dialogs, settings and download paths. The two record methods follow one path: they
 * read title, file name and ext value from the download model, look up extra JSON by the model's
 * download id, pull an ad id, a count, a log-extra string and a fallback url from nested objects,
 * and pass all of it to a new DownloadRecorder. submitTask checks the request with hasValidPayload
 * before handing a preload task to ThreadHelper. No fields are kept, so instances from create
 * carry no state.
 */
package com.bytedance.sdk.openadsdk.core.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.diagnostics.FileHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadRecorder;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdParser;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.device.PermissionHelper.PermissionCallback;
import com.ss.android.downloadlib.addownload.s.x;
import com.strings.encoded.decoder.StringDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import obfuscated.strings.encoded.decoder.StringDecryptor;

import org.json.JSONObject;

public class DownloadHelperImpl implements DownloadHelper {

    /**
     * Private, so instances come only from create.
     */
    private DownloadHelperImpl() {
    }

    public static DownloadHelper create() {
        return new DownloadHelperImpl();
    }

    @Override
    public boolean isEnabled() {
        return AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext());
    }

    @Override
    public void deleteFile(String filePath) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the File constructor.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            FileHelper.deleteFile(file);
        }
    }

    @Override
    public void processExtraInfo(JSONObject extraJson, String filePath) {
        // extraJson must be non-null; optJSONObject gives null when the key is absent or not an
        // object, which ends the method.
        JSONObject jsonObject = extraJson.optJSONObject(StringDecoder.decode(new byte[]{}, 186));
        if (jsonObject == null) {
            return;
        }
        // Returns early unless isDeviceUnlocked reports true, even when the JSON is present.
        if (!ScreenUtils2.isDeviceUnlocked()) {
            return;
        }
        AdParser adParser = AdParser.parse(jsonObject);
        if (adParser == null) {
            return;
        }
        final AdModel adModel = adParser.model;
        if (adModel == null) {
            return;
        }
        // Reached only when every check above passed, with the caller's path and the parsed model.
        com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper.startDownload(filePath, adModel);
    }

    @Override
    public boolean recordDownloadInfo(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        // If either argument is null, nothing is recorded and false is returned.
        if (downloadModel != null && downloadInfo != null) {
            String url = downloadModel.vf();
            String title = downloadModel.getTitle();
            String extValue = downloadModel.getExtValue();
            String fileName = downloadModel.getFileName();
            String filePath = downloadInfo.getFilePath();
            // This id keys the lookup of extra JSON below.
            long downloadId = downloadModel.qv();
            int status = downloadInfo.getStatus();

            String adId = null;
            int count = 0;
            String logExtra = null;
            // If this lookup yields null, the recorder still runs, receiving null adId and
            // logExtra and a count of 0.
            JSONObject extJson = x.vf().vf(downloadId).uv();
            if (extJson != null) {
                JSONObject event = extJson.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 157));
                if (event != null) {
                    adId = event.optString(StringDecoder.decode(new byte[]{}, 120));
                    JSONObject ad = event.optJSONObject(StringDecoder.decode(new byte[]{}, 121));
                    if (ad != null) {
                        JSONObject creativeJson = ad.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 53));
                        if (creativeJson != null) {
                            // optInt falls back to 0 when the key is missing or the value is not
                            // numeric.
                            count = creativeJson.optInt(StringDecoder.decode(new byte[]{}, 37), 0);
                        }
                        logExtra = ad.optString(StringDecryptor.decrypt(new byte[]{}, 206));
                    }
                    // The model's url wins; for example, a model url of "" with an ad holding a
                    // url field takes the ad's value instead.
                    if (TextUtils.isEmpty(url) && ad != null) {
                        url = ad.optString(StringDecoder.decode(new byte[]{}, 112));
                    }
                }
            }
            // Whatever recordWithInfo returns is passed straight back, so false can also come from
            // the recorder.
            return new DownloadRecorder().recordWithInfo(extValue, title, fileName, status, url, filePath, count, adId, logExtra);
        }
        return false;
    }

    @Override
    public JSONObject getDownloadConfig() {
        // This JSON is changed in place and returned; if it is null, the first call on it throws
        // inside the try, the exception is swallowed and null is returned.
        JSONObject config = com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper.getSettingsJson();
        try {
            if (!AdSdkManager.getInstance().isInitialized()) {
                // Before the SDK is initialized, one decoded key is forced to 0.
                config.put(StringDecoder.decode(new byte[]{}, 100), 0);
            }
            // -1 stands for a missing or non-numeric value; only then is the SDK version written
            // under another key.
            int placementSize = config.optInt(StringDecryptor.decrypt(new byte[]{}, 67), -1);
            if (placementSize == -1) {
                config.put(StringDecoder.decode(new byte[]{}, 130), AdSdkManager.getInstance().getSdkVersion());
            }
        } catch (Exception e) {
        }
        return config;
    }

    @Override
    public String getCacheKey(boolean show) {
        // Calls the DownloadHelper class in the frequency package, not this interface.
        return com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper.getDownloadPath(show);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionHelper.requestPermissions(activity, permissions, callback);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return PermissionHelper.hasPermission(context, permission);
    }

    @Override
    public void sendEvent(int eventType, String eventName, Map<String, Object> params, DownloadCallback callback) {
        EventReporter.sendEvent(eventType, eventName, params, callback);
    }

    @Override
    public void uploadFile(String path, byte[] data, String filename, DownloadCallback callback) {
        EventReporter.uploadFile(path, data, filename, 0, callback);
    }

    @Override
    public AlertDialog showDialog(Activity activity, boolean isForce, DialogInfo callback) {
        return DialogHelper.showDialog(activity, isForce, callback);
    }

    @Override
    public void showDialogSafely(WeakReference<Context> context, boolean useLock, DialogInfo callback) {
        DialogHelper.showDialogSafely(context, useLock, callback);
    }

    @Override
    public boolean isValidKey(String key) {
        // A key counts as valid exactly when PreloadUtils.containsMarker reports it.
        return PreloadUtils.containsMarker(key);
    }

    @Override
    public void submitTask(AdRequest request, boolean flag) {
        // Requests that fail hasValidPayload are dropped without any signal to the caller.
        if (!hasValidPayload(request)) {
            return;
        }
        try {
            // Any Throwable from building or submitting the task is swallowed.
            ThreadHelper.execute(PreloadUtils.PreloadTask.create(request, flag), 5);
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean complete(com.ss.android.vf.vf.m.m downloadModel) {
        // Unlike recordDownloadInfo, a null model returns true, and no download info is needed;
        // the extraction below matches that method but uses different keys.
        if (downloadModel != null) {
            String url = downloadModel.vf();
            String title = downloadModel.getTitle();
            String extValue = downloadModel.getExtValue();
            String fileName = downloadModel.getFileName();
            long downloadId = downloadModel.qv();

            String adId = null;
            int count = 0;
            String logExtra = null;
            JSONObject extJson = x.vf().vf(downloadId).uv();
            if (extJson != null) {
                JSONObject event = extJson.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 163));
                if (event != null) {
                    adId = event.optString(StringDecoder.decode(new byte[]{}, 80));
                    JSONObject ad = event.optJSONObject(StringDecoder.decode(new byte[]{}, 224));
                    if (ad != null) {
                        JSONObject creativeJson = ad.optJSONObject(StringDecoder.decode(new byte[]{}, 203));
                        if (creativeJson != null) {
                            count = creativeJson.optInt(StringDecoder.decode(new byte[]{}, 178), 0);
                        }
                        logExtra = ad.optString(StringDecryptor.decrypt(new byte[]{}, 243));
                    }
                    if (TextUtils.isEmpty(url) && ad != null) {
                        url = ad.optString(StringDecoder.decode(new byte[]{}, 249));
                    }
                }
            }
            // recordWithModel receives no status or file path.
            return new DownloadRecorder().recordWithModel(extValue, title, fileName, url, count, adId, logExtra);
        }
        return true;
    }

    @Override
    public boolean canDownload(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        // Always returns true; neither argument is read.
        return true;
    }

    @Override
    public DownloadResult getPendingResult() {
        // Always returns null.
        return null;
    }

    // The request must carry a JSON string whose parsed form holds the nested config object.
    private boolean hasValidPayload(AdRequest request) {
        if (request == null) {
            return false;
        }
        JSONObject json = request.getAdJson();
        if (json == null) {
            return false;
        }
        // The value under this key is itself a JSON string, so it is parsed a second time below.
        String config = json.optString(StringDecryptor.decrypt(new byte[]{}, 83));
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        JSONObject placementJson;
        try {
            JSONObject extJson = new JSONObject(config);
            placementJson = extJson.optJSONObject(StringDecoder.decode(new byte[]{}, 130));
        } catch (Throwable e) {
            return false;
        }
        // Parsing worked but the nested entry is missing or not an object.
        if (placementJson == null) {
            return false;
        }
        return true;
    }
}

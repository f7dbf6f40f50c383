// Stand-in for the ad SDK's download adapter (SDK internal, not in the tree): what the download bridge asks of the SDK for the download engine. DownloadHelperImpl is the SDK's one.
package com.bytedance.sdk.openadsdk.core.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.device.PermissionHelper.PermissionCallback;
import com.ss.android.vf.vf.m.m;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

public interface DownloadHelper {
    boolean isEnabled();

    void deleteFile(String filePath);

    void processExtraInfo(JSONObject extraJson, String filePath);

    boolean recordDownloadInfo(m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo);

    JSONObject getDownloadConfig();

    String getCacheKey(boolean show);

    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    boolean hasPermission(Context context, String permission);

    void sendEvent(int eventType, String eventName, Map<String, Object> params, DownloadCallback callback);

    void uploadFile(String path, byte[] data, String filename, DownloadCallback callback);

    AlertDialog showDialog(Activity activity, boolean isForce, DialogInfo dialog);

    void showDialogSafely(WeakReference<Context> context, boolean useLock, DialogInfo dialog);

    boolean isValidKey(String key);

    void submitTask(AdRequest request, boolean flag);

    boolean complete(m downloadModel);

    boolean canDownload(m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo);

    DownloadResult getPendingResult();
}

package app.sdk.core.common.download.model;

import org.json.JSONObject;

/** Decides whether an ad that downloads an app may do so, and what its opening carries. */
public interface DownloadHandler {
    boolean isApkAd(String posId);

    JSONObject buildExtraParam(String typeParam, boolean apk);

    boolean isDownloadAllowed();

    boolean checkDownload(boolean apk, String posId, String typeParam);
}

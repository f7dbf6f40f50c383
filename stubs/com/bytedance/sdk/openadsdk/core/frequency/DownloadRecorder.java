// Stand-in for the ad SDK's record of finished downloads (SDK internal, not in the tree): the download engine is not rebuilt and finishes none, so nothing is recorded (false).
package com.bytedance.sdk.openadsdk.core.frequency;

public class DownloadRecorder {
    public boolean recordWithInfo(String extValue, String title, String fileName, int status, String url, String filePath,
            int count, String adId, String logExtra) {
        return false;
    }

    public boolean recordWithModel(String extValue, String title, String fileName, String url, int count, String adId,
            String logExtra) {
        return false;
    }
}

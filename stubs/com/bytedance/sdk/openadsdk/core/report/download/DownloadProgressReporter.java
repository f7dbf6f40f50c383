// Stand-in for the ad SDK's download progress report (SDK internal, not served): the state and percentage of an ad's
// app download go to the ad service, which is not rebuilt, so nothing is sent.
package com.bytedance.sdk.openadsdk.core.report.download;

public class DownloadProgressReporter {
    public static void report(String downloadId, int state, int percent) {
    }
}

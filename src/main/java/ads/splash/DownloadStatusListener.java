/*
 * Receives app-download callbacks from the ad SDK and turns pause, failure and completion into
 * debug log lines under the shared HeadlineAdapter tag; the other events are ignored.
 */
package ads.splash;

import com.common.text.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import app.cache2.LogUtil;
import app.util.codec.strings.core.TextDecoder;
import app.util.text.helper.MiscHelper;

public class DownloadStatusListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {}

    @Override
    public void onDownloadActive(long currentBytes, long totalBytes, String fileName, String appName) {}

    @Override
    public void onDownloadPaused(long currentBytes, long totalBytes, String fileName, String appName) {
        // Logs only a fixed decoded message; the byte counts, file name and app name are not used.
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 14));
    }

    @Override
    public void onDownloadFailed(long currentBytes, long totalBytes, String fileName, String appName) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder sb = new StringBuilder();
        // The helper writes into sb with the app name, so its text comes before the decoded suffix
        // and file name appended below.
        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 124, sb, appName);
        LogUtil.debug(tag, sb.append(TextDecoder.decode(new byte[]{}, 165)).append(fileName).toString());
    }

    @Override
    public void onDownloadFinished(long currentBytes, String fileName, String appName) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder sb = new StringBuilder();
        // Same layout as a failed download: helper text with the app name, then a decoded
        // separator, then the file name.
        MiscHelper.appendDecodedTextVoid(new byte[]{}, 64, sb, appName);
        LogUtil.debugMessage(tag, sb.append(TextDecoder.decode(new byte[]{}, 115)).append(fileName).toString());
    }

    @Override
    public void onInstalled(String fileName, String appName) {}
}

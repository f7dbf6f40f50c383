/*
 * Forwards the SDK's app-download events for one feed ad to the download callback of its AdSlot2.
 * The callback is checked on every event because it may be unset. Progress becomes a whole
 * percentage, and a failure is reported with code 0 and a message that joins the file and app
 * names. Paused and idle events are ignored.
 */
package ads.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.util.text.codec.EncodedStrings;
import app.util.text.helper.MiscHelper;
import ad.nativead.AdSlot2;

public class DownloadListener2 implements TTAppDownloadListener {
    public final AdSlot2 adSlot;

    public DownloadListener2(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public void onDownloadActive(long totalBytes, long receivedBytes, String fileName, String appName) {
        // The zero check avoids dividing by zero before the total size is known. Multiplying by
        // 100 before dividing keeps integer precision: 512 of 2048 bytes gives 25.
        if (adSlot.getDownloadCallback() != null && totalBytes != 0) {
            adSlot.getDownloadCallback().updateProgress((int) ((receivedBytes * 100) / totalBytes));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (adSlot.getDownloadCallback() != null) adSlot.getDownloadCallback().onFinished();
    }

    @Override
    public void onDownloadPaused(long totalBytes, long receivedBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (adSlot.getDownloadCallback() != null) adSlot.getDownloadCallback().onInstalled();
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long receivedBytes, String fileName, String appName) {
        if (adSlot.getDownloadCallback() != null) {
            adSlot.getDownloadCallback().onFailed(0, MiscHelper.newBuilder(fileName).append(EncodedStrings.decode(new byte[0], 56)).append(appName).toString());
        }
    }
}

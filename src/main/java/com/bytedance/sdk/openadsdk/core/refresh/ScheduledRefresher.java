/*
 * Runs a two-message handler flow that watches a LayerParser for a bounded time. Message 1
 * installs a trigger callback and schedules message 2 after the parseInterval timeout. The
 * callback records state 1 and cancels message 2, while message 2 records state 3; both stop the
 * parser.
 */
package com.bytedance.sdk.openadsdk.core.refresh;

import android.os.Message;

import com.bytedance.sdk.component.utils.HandlerThreadHolder;
import com.bytedance.sdk.component.utils.LayerParser;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.utils.SafeHandler.SafeHandlerCallback;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.stringguard.runtime.decode.StringDecoder;

import org.json.JSONObject;

/**
 * Time-based refresher.
 */
public class ScheduledRefresher extends RefreshPolicy implements SafeHandlerCallback {

    private final SafeHandler handler;
    /**
     * Written on the caller's thread in refreshIfExpired and read on the handler thread; null
     * after a failed start.
     */
    private LayerParser cache;

    public ScheduledRefresher() {
        handler = new SafeHandler(HandlerThreadHolder.getHandlerThread().getLooper(), this);
    }

    /**
     * Refreshes when the configured interval since the recorded time has passed.
     *
     * @param dimensionCode 维度编码
     */
    public void scheduleRefresh(JSONObject config, int dimensionCode) {
        int intervalMills = getInterval(dimensionCode);
        // Codes 0 and 1 measure from the recorded start time, codes 2 and 3 from the end time, and
        // other codes do nothing.
        if (isFirstType(dimensionCode)) {
            refreshIfExpired(config, DeviceAdModeManager.getInstance().getStartTime(), intervalMills);
        } else if (isSecondType(dimensionCode)) {
            refreshIfExpired(config, DeviceAdModeManager.getInstance().getEndTime(), intervalMills);
        }

    }

    private void refreshIfExpired(JSONObject config, long startMills, long intervalMills) {
        if (System.currentTimeMillis() - startMills > intervalMills) {
            cache = loadCache();
            // Clearing pending messages first drops a timeout from an earlier round, so that
            // timeout cannot stop the parser just stored.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1);
        }
    }

    private LayerParser loadCache() {
        LayerParser parser = new LayerParser(AppContextHolder.getContext(), 1, AdSdkManager.getInstance().getDetectionLevel());
        boolean started = parser.start(0);
        LogUtils.info(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 173) + started);
        if (!started) {
            // A parser that failed to start records state 0 and is discarded, so message 1 finds a
            // null cache and returns.
            saveRecord(0, System.currentTimeMillis(), 0L);
            parser.stop(0);
            parser = null;
        }
        return parser;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (cache == null) {
                    return;
                }
                cache.setCallback(new LayerParser.Callback() {

                    @Override
                    public void onTriggered() {
                        saveRecord(1, System.currentTimeMillis(), 0L);
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }

                        if (cache != null) {
                            cache.stop(0);
                        }
                    }
                });

                JSONObject config = AppContextHolder.getSettings().getRefreshConfig();
                int timeout = parseInterval(config);
                handler.sendEmptyMessageDelayed(2, timeout);
                break;
            case 2:
                if (cache != null) {
                    cache.stop(0);
                }
                // The timeout path sets start 0 and end now, and codes 2 and 3 measure their next
                // interval from that end time.
                saveRecord(3, 0L, System.currentTimeMillis());
                break;
        }
    }

}

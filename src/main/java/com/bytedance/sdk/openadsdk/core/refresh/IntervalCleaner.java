/*
 * Checks whether the configured interval has passed since the recorded start time and, if so, runs
 * one background pass. That pass starts a LayerParser, records whether it started and stops it
 * again. RefreshPolicy supplies the interval lookup and writes the result to DeviceAdModeManager.
 */
package com.bytedance.sdk.openadsdk.core.refresh;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LayerParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.stringguard.runtime.decode.StringDecoder;

import org.json.JSONObject;

public class IntervalCleaner extends RefreshPolicy {

    public void scheduleClean(JSONObject config, int dimensionCode) {
        int intervalMills = getInterval(dimensionCode);
        long startMills = DeviceAdModeManager.getInstance().getStartTime();
        // Elapsed time must strictly exceed the interval: a start 600000 ms ago with a 60000 ms
        // interval runs the pass. When getInterval returns -1, any non-negative elapsed time
        // qualifies.
        if (System.currentTimeMillis() - startMills > intervalMills) {
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 87)) {
                @Override
                public void run() {
                    cleanCache();
                }
            });
        }
    }

    private LayerParser cleanCache() {
        LayerParser parser = new LayerParser(AppContextHolder.getContext(), 1, AdSdkManager.getInstance().getDetectionLevel());
        boolean started = parser.start(0);
        int state = started ? 1 : 0;
        // Records state 1 if start succeeded or 0 if not, with start time now and end time 0,
        // before stopping the parser.
        saveRecord(state, System.currentTimeMillis(), 0L);
        try {
            parser.stop(0);
            return null;
        } catch (Exception e) {
        }
        return null;
    }

}

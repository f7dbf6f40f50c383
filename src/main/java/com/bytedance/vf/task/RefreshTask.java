/*
 * Periodic task that copies the stats reporter's source name into the prefs store as the device
 * id. It keeps retrying at its interval until a usable value appears.
 */
package com.bytedance.vf.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.diagnostics.ErrorLogger;
import com.textpool.tables.lookup.StringResolver;

import strings.runtime.decoding.core.impl.StringDecoder;

public class RefreshTask extends PeriodicTask {

    public RefreshTask(Handler handler, long delay, long interval) {
        super(handler, delay, interval);
    }

    @Override
    public void run() {
        String deviceId = SdkGlobals.getStatsReporter().getSourceName();
        // A value counts only when it is non-empty and differs from the resolved placeholder
        // string. This branch does not call scheduleNext, so it adds no further attempt of its
        // own.
        if (!TextUtils.isEmpty(deviceId) && !StringResolver.resolve(new byte[]{}, 197).equals(deviceId)) {
            SdkGlobals.getPrefsStore().setDeviceId(deviceId);
            ErrorLogger.logDebug(StringDecoder.decode(new byte[]{}, 254) + deviceId);
        } else {
            // No usable value yet: schedule another attempt
            scheduleNext(getInterval());
            ErrorLogger.logDebug(StringResolver.resolve(new byte[]{}, 157));
        }
    }
}

/*
 * Extends the base collector's report with two fixed entries and whatever addExtraInfo adds. It
 * then collects DeviceInfo from the context, merges in the stats reporter's parameters and then
 * the prefs store's, and tags it with reportSource's foreground flag as a string. Finally it
 * copies that data into the report and attaches a signature.
 */
package com.bytedance.activitytrack;

import android.content.Context;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.crashreport.data.DeviceInfo;
import com.bytedance.crashreport.data.ReportBuilder;
import com.bytedance.vf.init.AdInfo2;
import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.diagnostics.SignUtils;

import shield.runtime.text.codec.impl.BytesDecoder;

public class ActivityTraceReporter extends BaseCollector {

    public ActivityTraceReporter(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(AdInfo2.ACTIVITY_TRACE, context, tracker, batteryMonitor);
    }

    @Override
    public ReportBuilder collect(ReportBuilder builder) {
        ReportBuilder result = super.collect(builder);
        result.put(StringDecoder.decode(new byte[]{}, 80), 1);
        result.put(StringDecoder.decode(new byte[]{}, 125),
                BytesDecoder.decode(new byte[]{}, 116));
        addExtraInfo(result);
        DeviceInfo deviceInfo = DeviceInfo.collect(context);
        deviceInfo.mergeParams(SdkGlobals.getStatsReporter().getParams());
        deviceInfo.mergeParams(SdkGlobals.getPrefsStore().getParams());
        deviceInfo.setTag(String.valueOf(reportSource.isForeground()));
        result.addRange(deviceInfo);
        // Runs after every put and addRange, so the signature step sees the finished report and
        // device data.
        SignUtils.attachSignature(result, deviceInfo, collectorType);
        return result;
    }
}

/*
 * Extends the base collector's report with a DeviceInfo snapshot, merged with the stats reporter's
 * and then the prefs store's parameters and tagged with reportSource's foreground flag. It then
 * adds the current process name from ProcessInfo and finally attaches a signature.
 */
package com.bytedance.activitytrack;

import android.content.Context;

import com.bytedance.crashreport.data.DeviceInfo;
import com.bytedance.crashreport.data.ReportBuilder;
import com.bytedance.diagnostics.ProcessInfo;
import com.bytedance.diagnostics.SignUtils;
import com.bytedance.vf.init.AdInfo2;
import com.bytedance.vf.init.SdkGlobals;

import shield.runtime.text.codec.impl.BytesDecoder;

public class ProcessInfoReporter extends BaseCollector {

    public ProcessInfoReporter(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(AdInfo2.PROCESS_INFO, context, tracker, batteryMonitor);
    }

    @Override
    public ReportBuilder collect(ReportBuilder builder) {
        ReportBuilder result = super.collect(builder);
        DeviceInfo deviceInfo = DeviceInfo.collect(context);
        deviceInfo.mergeParams(SdkGlobals.getStatsReporter().getParams());
        deviceInfo.mergeParams(SdkGlobals.getPrefsStore().getParams());
        // String.valueOf turns the flag into "true" or "false" for the tag.
        deviceInfo.setTag(String.valueOf(reportSource.isForeground()));
        result.addRange(deviceInfo);
        result.put(BytesDecoder.decode(new byte[]{}, 142),
                ProcessInfo.getProcessName(context));
        // Runs last, after the process name is added, so the signature step sees the complete
        // report.
        SignUtils.attachSignature(result, deviceInfo, collectorType);
        return result;
    }
}

// Stand-in for the crash-report SDK's report collector base (not served): a report starts with its time and the tracked activities.
package com.bytedance.activitytrack;

import android.content.Context;

import com.bytedance.crashreport.data.ReportBuilder;
import com.bytedance.vf.init.AdInfo2;

public abstract class BaseCollector {
    protected final AdInfo2 collectorType;
    protected final Context context;
    protected final ActivityTracker reportSource;
    protected final BatteryMonitor batteryMonitor;

    protected BaseCollector(AdInfo2 collectorType, Context context, ActivityTracker reportSource, BatteryMonitor batteryMonitor) {
        this.collectorType = collectorType;
        this.context = context;
        this.reportSource = reportSource;
        this.batteryMonitor = batteryMonitor;
    }

    public ReportBuilder collect(ReportBuilder builder) {
        ReportBuilder result = builder == null ? new ReportBuilder() : builder;
        result.addTime(System.currentTimeMillis());
        if (reportSource != null) {
            result.addActivityTracker(reportSource);
        }
        return result;
    }

    protected void addExtraInfo(ReportBuilder builder) {
    }
}

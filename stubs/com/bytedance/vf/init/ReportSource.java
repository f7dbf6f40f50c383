// Stand-in for the crash-report SDK's report source (not served): what the host hands the SDK for its reports.
package com.bytedance.vf.init;

import java.util.List;
import java.util.Map;

public interface ReportSource {
    String getDeviceId();

    Map<String, Object> getCommonParams();

    Map<String, Object> getHeaderInfo();

    Map<String, Integer> getIntParams();

    String getExtraTag();

    String getReportToken();

    List<String> getExtraList();
}

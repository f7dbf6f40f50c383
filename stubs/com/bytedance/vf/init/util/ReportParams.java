// Stand-in for the parameters that the host hands the crash-report SDK (not served): empty maps until the host fills them.
package com.bytedance.vf.init.util;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {
    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, Object> extras = new HashMap<>();
    private final Map<String, Object> configs = new HashMap<>();
    private String sourceName = "";
    private String endpoint = "";

    public Map<String, Object> buildParams() {
        return new HashMap<>(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public Map<String, Object> getConfigs() {
        return configs;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getEndpoint() {
        return endpoint;
    }
}

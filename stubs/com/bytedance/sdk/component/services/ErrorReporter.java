// Stand-in for the ad SDK's error report service interface (not served): the host hands in where failures are reported.
package com.bytedance.sdk.component.services;

import org.json.JSONObject;

public interface ErrorReporter {
    void report(String event, JSONObject info, Throwable error);
}

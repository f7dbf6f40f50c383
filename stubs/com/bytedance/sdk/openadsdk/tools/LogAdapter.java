// Stand-in for the ad SDK's log adapter (not in the tree): no outside log writer is set; it keeps the logger
// that the host hands in.
package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.LogWriter;

public class LogAdapter {
    public static LogWriter logWriter;
    public static Object logger;

    public static void setLogger(Object sink, boolean enabled) {
        logger = enabled ? sink : null;
    }
}

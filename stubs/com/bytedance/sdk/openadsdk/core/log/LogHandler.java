// Stand-in for the ad SDK's log handler (not in the tree): the handler LogManager hands LogUtils once the log-file client starts.
package com.bytedance.sdk.openadsdk.core.log;

public class LogHandler {
}

// Stand-in for the missing part of the ad SDK: ErrorCodes, the message of an SDK error code (the SDK's own texts are
// not in the tree: the message names the code).
package com.bytedance.sdk.openadsdk.core;

public class ErrorCodes {
    public static String getMessage(int code) {
        return "error " + code;
    }
}

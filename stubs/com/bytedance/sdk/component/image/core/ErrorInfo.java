// Stand-in for the missing part of the ad SDK: ErrorInfo, with the members the tree's files use.
package com.bytedance.sdk.component.image.core;

public class ErrorInfo {
    public ErrorInfo(int p0, String p1, Throwable p2) {
    }
    public ErrorInfo() {
    }
}

// Stand-in for the ad SDK's web-cache upload outcome (SDK internal, not served): thrown to end an upload attempt,
// saying whether it succeeded, whether the archive was too large, and its size.
package com.bytedance.sdk.openadsdk.plugin.webview;

public class CacheException extends Exception {
    public final boolean success;
    public final boolean tooLarge;
    public final long size;

    public CacheException(boolean success) {
        this(success, false, 0);
    }

    public CacheException(boolean success, long size) {
        this(success, false, size);
    }

    public CacheException(boolean success, boolean tooLarge, long size) {
        this.success = success;
        this.tooLarge = tooLarge;
        this.size = size;
    }
}

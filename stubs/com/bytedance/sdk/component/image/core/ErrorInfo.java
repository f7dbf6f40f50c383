// Stand-in for the ad SDK's image pipeline (not served): a failure of one request: code, message and cause.
package com.bytedance.sdk.component.image.core;

public class ErrorInfo {
    private final int code;
    private final String message;
    private final Throwable cause;

    public ErrorInfo(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}

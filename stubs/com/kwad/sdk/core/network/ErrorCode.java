// Stand-in for the error codes of the Kuaishou ad SDK (com.kwad), which is not served: why a request
// brought no ad. Only the codes that the tree names; the numbers and texts are this stand-in's own.
package com.kwad.sdk.core.network;

public final class ErrorCode {
    public static final ErrorCode NETWORK_ERROR = new ErrorCode(1, "network error");
    public static final ErrorCode PARSE_JSON_FAILED = new ErrorCode(2, "parse json failed");
    public static final ErrorCode DATA_EMPTY = new ErrorCode(3, "no ad");
    public static final ErrorCode TIMEOUT_ERROR = new ErrorCode(4, "timeout");
    public static final ErrorCode UNKNOWN_ERROR = new ErrorCode(5, "unknown error");

    public final int errorCode;
    public final String msg;

    private ErrorCode(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}

// Stand-in for the missing part of the ad SDK: ReportResult, the answer to one upload of the event log (whether the
// server took it, its code and message, whether it failed before an answer, the answer's tag header).
package com.bytedance.sdk.component.event.core.net.result;

public class ReportResult {
    public final boolean valid;
    public final int code;
    public final String message;
    public final boolean exception;
    public final String tag;

    public ReportResult(boolean valid, int code, String message, boolean exception, String tag) {
        this.valid = valid;
        this.code = code;
        this.message = message;
        this.exception = exception;
        this.tag = tag;
    }
}

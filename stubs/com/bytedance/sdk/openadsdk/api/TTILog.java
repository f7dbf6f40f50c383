// Stand-in for the pangle public API's logger interface (not served): the host's log sink.
package com.bytedance.sdk.openadsdk.api;

public interface TTILog {
    void e(String tag, Throwable error);

    void e(String tag, String message, Throwable error);

    void e(String tag, String message);

    void w(String tag, String message, Throwable error);

    void w(String tag, String message);

    void i(String tag, String message);

    void d(String tag, String message);

    void v(String tag, String message);

    void flush();
}

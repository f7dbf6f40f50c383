// Stand-in for the log sink type of the Kuaishou ad SDK (com.kwad), which is not served: where
// the SDK's logger writes (the tree's SdkLogger is one).
package com.kwad.sdk.core.logger.sink;

public interface LoggerSink {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void printStackTraceOnly(Throwable throwable);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void v(String tag, String msg, boolean show);

    void w(String tag, String msg, boolean show);
}

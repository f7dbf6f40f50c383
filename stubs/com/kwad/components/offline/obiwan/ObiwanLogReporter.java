// Stand-in for the log component's sink of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's log lines go on to the component's log.
package com.kwad.components.offline.obiwan;

import com.kwad.sdk.core.logger.sink.LoggerSink;

public final class ObiwanLogReporter implements LoggerSink {
    private final LoggerSink log;

    public ObiwanLogReporter(LoggerSink log) {
        this.log = log;
    }

    @Override
    public void d(String tag, String msg) {
        log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        log.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        log.i(tag, msg);
    }

    @Override
    public void printStackTraceOnly(Throwable throwable) {
        log.printStackTraceOnly(throwable);
    }

    @Override
    public void v(String tag, String msg) {
        log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        log.w(tag, msg);
    }

    @Override
    public void v(String tag, String msg, boolean show) {
        log.v(tag, msg, show);
    }

    @Override
    public void w(String tag, String msg, boolean show) {
        log.w(tag, msg, show);
    }
}

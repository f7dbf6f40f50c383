/*
 * Default sink that forwards each Logger2 level to a Logs call. It produces no output when
 * Logger2.enabled is false, except in the two flag-taking overloads. d, v and printStackTraceOnly
 * also require LoggerConfig.debugMode.
 */
package com.kwad.sdk.core.logger;

import app.logging2.Logs;
import com.kwad.sdk.core.logger.sink.LoggerSink;

public final class SdkLogger implements LoggerSink {
    @Override
    public final void d(String tag, String msg) {
        if (Logger2.enabled && LoggerConfig.debugMode) {
            Logs.verboseMessage(tag, msg);
        }
    }

    @Override
    public final void e(String tag, String msg) {
        // Error messages go out through Logs.info, and i below through Logs.warnMessage.
        if (Logger2.enabled) {
            Logs.info(tag, msg);
        }
    }

    @Override
    public final void i(String tag, String msg) {
        if (Logger2.enabled) {
            Logs.warnMessage(tag, msg);
        }
    }

    @Override
    public final void printStackTraceOnly(Throwable throwable) {
        if (Logger2.enabled && LoggerConfig.debugMode && throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void v(String tag, String msg) {
        if (Logger2.enabled && LoggerConfig.debugMode) {
            Logs.verbose(tag, msg);
        }
    }

    @Override
    public final void w(String tag, String msg) {
        if (Logger2.enabled) {
            Logs.wtfMessageAlt(tag, msg);
        }
    }

    @Override
    public final void v(String tag, String msg, boolean show) {
        Logs.verbose(tag, msg);
    }

    @Override
    public final void w(String tag, String msg, boolean show) {
        if (show) {
            Logs.wtfMessageAlt(tag, msg);
        }
    }
}

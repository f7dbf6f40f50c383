// Stand-in for the ad SDK's log-file writer (not in the tree): the writer the SDK's log adapter hands on,
// which writes tagged lines and errors and flushes through its file handler.
package com.bytedance.sdk.component;

import java.util.logging.Handler;

public interface LogWriter {
    void log(String tag, String message);

    void log(String tag, Throwable error);

    Handler getFileHandler();
}

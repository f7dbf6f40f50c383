/*
 * Sends LogInfo records to Android logcat and picks the logcat priority from each record's level.
 * The constructor builds one record at level 1. It carries the app id, the current thread name and
 * a message ending with the config label. The record goes through onLog, so creating the processor
 * writes one debug line.
 */
package com.bytedance.bdtracker;

import android.util.Log;

import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;
import com.strings.codec.runtime.StringDecoder;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public class LogcatLogProcessor implements ILogProcessor {
    /**
     * No case in onLog matches level 1, so this startup record goes to the debug branch.
     */
    public LogcatLogProcessor(AppConfig appConfig) {
        LogInfo logInfo = LogInfo.builder()
                .appId(appConfig.appId)
                .level(1)
                .thread(Thread.currentThread().getName())
                .message(LogUtils.builder(TextDecoder.decode(new byte[]{}, 26)).append(appConfig.label).toString())
                .build();
        onLog(logInfo);
    }

    @Override
    public void onLog(LogInfo logInfo) {
        // Levels 2, 3 and 4/5 map to info, warn and error; anything else is logged as debug
        switch (logInfo.getLevel()) {
            default:
                Log.d(StringDecoder.decode(new byte[]{}, 56), logInfo.toLiteString());
                break;
            case 2:
                Log.i(TextDecoder.decode(new byte[]{}, 69), logInfo.toLiteString());
                break;
            case 3:
                // Only the warn and error branches pass the record's throwable to logcat; debug
                // and info drop it.
                Log.w(StringDecoder.decode(new byte[]{}, 126), logInfo.toLiteString(), logInfo.getThrowable());
                break;
            case 4:
            case 5:
                Log.e(TextDecoder.decode(new byte[]{}, 217), logInfo.toLiteString(), logInfo.getThrowable());
                break;
        }
    }
}

/*
 * Holds a process-wide flag telling whether the SDK is used from several processes, single-process
 * by default.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

import protect.strings.core.codec.bytes.StringDecoder;

/**
 * SDK是否在多进程内使用，默认在单进程使用SDK
 * 只有第一次调用setMultiProcess生效
 */
public class MultiProcessFlag {

    public static boolean multiProcess;
    public static boolean multiProcessSet;
    public static boolean isMultiProcess() {
        return multiProcess;
    }
    public static void setMultiProcess(boolean multiProces) {
        // multiProcessSet latches on the first call, so setMultiProcess(true) followed by
        // setMultiProcess(false) leaves multiProcess true and only logs a warning.
        if (!multiProcessSet) {
            multiProcessSet = true;
            MultiProcessFlag.multiProcess = multiProces;
        } else {
            GDTLogger.w(StringDecoder.decode(new byte[]{}, 135));
        }
    }
}

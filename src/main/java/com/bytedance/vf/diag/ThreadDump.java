/*
 * Collects diagnostic details about the running process. One method captures the main thread's
 * current stack as a small JSON object. The other looks up the process error state for a given pid
 * and formats it only when that state belongs to this process.
 */
package com.bytedance.vf.diag;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.bytedance.diagnostics.ProcessInfo;
import com.bytedance.diagnostics.StackTraces;
import com.strings.obfuscation.runtime.StringDecoder;

import guard.runtime.text.codec.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadDump {
    public static JSONObject mainThreadInfo(boolean onlyCrash) throws JSONException {
        // The main thread is found through the main Looper, so this works when called from any
        // thread.
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] stackTrace = mainThread.getStackTrace();
        JSONObject threadInfo = new JSONObject();
        // The first field is always the integer 1; the second holds the stack rendered as text.
        threadInfo.put(TextDecoder.decode(new byte[]{}, 107), 1);
        threadInfo.put(StringDecoder.decode(new byte[]{}, 67), StackTraces.stackTracesToString(stackTrace));
        return threadInfo;
    }

    public static String getAnrMessage(Context ctx, int pid) {
        ActivityManager.ProcessErrorStateInfo errState  = ProcessInfo.findProcessErrorState(ctx, pid);
        if (null != errState) {
            int sPid = android.os.Process.myPid();
            // Formatted text is returned only when the error state's pid equals this process's own
            // pid; a missing state or any other pid gives null.
            if (sPid == errState.pid) {
                return AnrFormatter.format(errState);
            }
        }
        return null;
    }

}

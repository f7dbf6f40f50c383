/*
 * Reads typed values by running a command made of a fixed decoded prefix plus the key, then taking
 * the first line of its standard output. getString returns that line as it is, while getInt,
 * getLong and getBoolean parse it and fall back to 0, 0L or false when it is empty or cannot be
 * parsed. setString does nothing. Every call starts a new process.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.service.ServiceLocator;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellMethodProvider implements ServiceLocator {
    @Override // com.bytedance.sdk.component.service.ServiceLocator
    @ATSMethod(1)
    public String getString(String str) {
        return runShellCommand(str);
    }

    @Override // com.bytedance.sdk.component.service.ServiceLocator
    @ATSMethod(2)
    public int getInt(String str) {
        String runShellCommand = runShellCommand(str);
        // TextUtils.isEmpty also covers null, which readLine returns when the command prints
        // nothing.
        if (!TextUtils.isEmpty(runShellCommand)) {
            try {
                return Integer.parseInt(runShellCommand);
            } catch (Exception unused) {
            }
        }
        return 0;
    }

    @Override // com.bytedance.sdk.component.service.ServiceLocator
    @ATSMethod(3)
    public long getLong(String str) {
        String runShellCommand = runShellCommand(str);
        if (!TextUtils.isEmpty(runShellCommand)) {
            try {
                return Long.parseLong(runShellCommand);
            } catch (Exception unused) {
            }
        }
        return 0L;
    }

    @Override // com.bytedance.sdk.component.service.ServiceLocator
    @ATSMethod(4)
    public boolean getBoolean(String str) {
        String runShellCommand = runShellCommand(str);
        if (!TextUtils.isEmpty(runShellCommand)) {
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
                // output becomes false.
                return Boolean.parseBoolean(runShellCommand);
            } catch (Exception unused) {
            }
        }
        return false;
    }

    @Override // com.bytedance.sdk.component.service.ServiceLocator
    @ATSMethod(5)
    public void setString(String str, String str2) {
    }

    @SuppressLint({"[ByDesign12.1]UsingRuntimeExec"})
    private String runShellCommand(String str) {
        Process process = null;
        BufferedReader bufferedReader = null;
        String str2;
        try {
            // String.valueOf turns a null key into "null", so concat does not throw.
            // Runtime.exec(String) splits the command on whitespace into separate arguments.
            process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 113).concat(String.valueOf(str)));
            // Only the first line is read, so any further output is dropped.
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            str2 = bufferedReader.readLine();
        } catch (Throwable th) {
            // This inner try only matters if logging itself throws: the code then closes and
            // destroys and rethrows that logging error to the caller.
            try {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 179), support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 186).concat(String.valueOf(str)), th);
            } catch (Throwable th2) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        LogUtils.error(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 128), e);
                    }
                }
                if (process != null) {
                    try {
                        process.destroy();
                    } catch (Throwable unused) {
                    }
                }
                throw th2;
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 83), e);
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable unused) {
                }
            }
            // Returning the empty string on failure sends the typed getters to their defaults.
            return "";
        }
        // On this path readLine succeeded, so both the reader and the process are non-null.
        try {
            bufferedReader.close();
        } catch (IOException e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 160), e);
        }
        try {
            // Errors from destroy are swallowed so that the line that was read is still returned.
            process.destroy();
        } catch (Throwable unused) {
        }
        // The result can be null when the command printed nothing, and getString then returns
        // null.
        return str2;
    }
}

/*
 * Finds the name of the running process and compares it with the package name to tell whether the
 * code runs in the app's main process. getProcessName tries a reflective static call first, then
 * reads a file byte by byte, then scans ActivityManager's running processes for Process.myPid().
 * Each step returns "" on failure, which makes the next one run. getProcessNameByPid does the same
 * scan for any pid given. No state is kept, and the private constructor prevents instances.
 */
package app.cache2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.strings.codec.core.StringDecoder;

import app.util.codec.strings.decoder.ByteStringDecoder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    private static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager mActivityManager
                = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 67));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                = mActivityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, in which case no name can be found.
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // Only an exact match counts, so a process whose name adds a suffix to the package name is
        // not main; the length check keeps an empty name from matching.
        return packageName.equals(processName)
                && processName.length() > 0;
    }

    private static String readProcessNameFromFile() {
        String fileName = StringDecoder.decode(new byte[]{}, 194);
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileName);
            int c;
            byte[] data = new byte[256];
            int pos = 0;
            // read bytes until the first zero byte or the buffer is full
            while ((c = in.read()) > 0 && pos < data.length) {
                data[pos++] = (byte) c;
            }
            // The stored bytes are decoded with a decoded charset name; nothing read (pos 0) gives
            // "".
            return pos > 0
                    ? new String(data, 0, pos,
                    ByteStringDecoder.decode(new byte[]{}, 49))
                    : "";
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static String getProcessNameViaReflection(Context context) {
        String className = StringDecoder.decode(new byte[]{}, 132);
        String methodName
                = StringDecoder.decode(new byte[]{}, 109);
        try {
            // The class is loaded without initialising it, and its no-argument static method is
            // invoked with a null receiver; a non-String result or any Throwable gives "".
            Class<?> clazz = Class.forName(className, false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            Object result = method.invoke(null);
            return (result instanceof String) ? (String) result : "";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getProcessNameByPid(Context context, int pid) {
        // The same running-process scan as getCurrentProcessName, but matching a caller-supplied
        // pid.
        ActivityManager am
                = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 204));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Get current Process name, trying reflection first, then the file read,
     * then the running processes of the ActivityManager.
     *
     * @return the name of current process, or an empty string.
     */

    public static String getProcessName(Context context) {
        String processName = getProcessNameViaReflection(context);
        if (processName.isEmpty()) {
            processName = readProcessNameFromFile();
        }
        if (processName.isEmpty()) {
            processName = getCurrentProcessName(context);
        }
        return processName;
    }

}

// Stand-in for the missing part of the ad SDK: AnrFormatter, with the members the tree's files use.
package com.bytedance.vf.diag;

public class AnrFormatter {
    public static String format(android.app.ActivityManager.ProcessErrorStateInfo p0) {
        return null;
    }
}

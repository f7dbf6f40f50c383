// Stand-in for the missing part of the ad SDK: SdkLogger, with the members the tree's files use.
package com.bytedance.sdk.component.stats2;

public class SdkLogger {
    public static void log(String p0, String p1) {
    }
}

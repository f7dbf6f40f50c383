// Stand-in for the missing part of the ad SDK: DebugSwitch, with the members the tree's files use.
package com.bytedance.sdk.component.runtime.config;

public class DebugSwitch {
    public static void setEnabled(boolean p0) {
    }
}

// Stand-in for the missing part of the ad SDK: SystemCompat, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.abi;

public class SystemCompat {
    public static boolean supportsAbiList() {
        return false;
    }
    public static boolean supportsProcessBitness() {
        return false;
    }
}

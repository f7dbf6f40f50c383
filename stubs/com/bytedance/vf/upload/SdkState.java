// Stand-in for the missing part of the ad SDK: SdkState, with the members the tree's files use.
package com.bytedance.vf.upload;

public class SdkState {
    public static boolean classPresent;

    public static enum NetworkType2 {
        UNKNOWN, WIFI, MOBILE_2G, LTE, MOBILE;
    }
}

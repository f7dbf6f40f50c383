// Stand-in for the missing part of the ad SDK: SdkVersion, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class SdkVersion {
    public static int versionCode;
}

// Stand-in for the missing part of the ad SDK: ProviderConstants, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.multipro;

public class ProviderConstants {
    public static final boolean BASE_URI = false;
}

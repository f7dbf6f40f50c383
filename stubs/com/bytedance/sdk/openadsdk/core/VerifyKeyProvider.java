// Stand-in for the missing part of the ad SDK: VerifyKeyProvider, the key its signature checks use. The SDK's key is not
// had: there is none.
package com.bytedance.sdk.openadsdk.core;

public class VerifyKeyProvider {
    public static String getKey() {
        return null;
    }
}

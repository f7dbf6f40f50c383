// Stand-in for the missing part of the ad SDK: ValueBridge, which takes the plugin's ad object of a bridge event as
// the Bridge it is.
package com.bytedance.sdk.openadsdk.core.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

public class ValueBridge {
    public static Bridge wrap(Object ad) {
        return ad instanceof Bridge ? (Bridge) ad : null;
    }
}

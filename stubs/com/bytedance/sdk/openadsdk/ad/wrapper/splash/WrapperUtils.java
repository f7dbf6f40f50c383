// Stand-in for the missing part of the ad SDK: WrapperUtils, which takes the plugin's ad object of a bridge event
// as the Bridge it is.
package com.bytedance.sdk.openadsdk.ad.wrapper.splash;

import com.bykv.vk.openvk.api.proto.Bridge;

public class WrapperUtils {
    public static Bridge wrap(Object ad) {
        return ad instanceof Bridge ? (Bridge) ad : null;
    }
}

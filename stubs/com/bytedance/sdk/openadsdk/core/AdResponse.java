// Stand-in for the missing part of the ad SDK: AdResponse, the ad service's answer to a request of the reward page,
// with the result info it carries.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdResultInfo;

public class AdResponse {
    public static class Result {
        public AdResultInfo info;
    }
}

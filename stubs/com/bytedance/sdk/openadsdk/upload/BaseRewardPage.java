// Stand-in for the missing part of the ad SDK: BaseRewardPage, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.upload;

public class BaseRewardPage {
    public Object fallbackUrl;
    public Object url;
}

// Stand-in for the missing part of the ad SDK: AdErrorInfo, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.model.ad;

public class AdErrorInfo {
}

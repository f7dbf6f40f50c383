// Stand-in for the ad SDK's public plug-in listener (not served): what an app registers to hear of the SDK's plug-ins.
package com.bytedance.sdk.openadsdk;

public interface TTPluginListener {
}

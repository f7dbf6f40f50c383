// Stand-in for the missing part of the ad SDK: AppInfoMethod, one of the JS bridge methods that the SDK registers by name (the SDK's page bridge is not rebuilt: the registry only holds it).
package com.bytedance.sdk.openadsdk.core.bridge.js.method;

public class AppInfoMethod {
}

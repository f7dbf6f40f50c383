// Stand-in for the missing part of the ad SDK: TypeConfigHolder, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class TypeConfigHolder {
}

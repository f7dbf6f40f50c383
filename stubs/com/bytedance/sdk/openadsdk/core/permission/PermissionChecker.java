// Stand-in for the missing part of the ad SDK: PermissionChecker; its callers only create it.
package com.bytedance.sdk.openadsdk.core.permission;

public class PermissionChecker {
}

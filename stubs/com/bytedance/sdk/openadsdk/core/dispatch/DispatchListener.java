// Stand-in for the missing part of the ad SDK: DispatchListener, the listener an event handler may hold; its callers
// call none of its members.
package com.bytedance.sdk.openadsdk.core.dispatch;

public interface DispatchListener {
}

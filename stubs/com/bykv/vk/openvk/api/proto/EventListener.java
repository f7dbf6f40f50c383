// Stand-in for the missing part of the ad SDK: EventListener, with the members the tree's files use.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    default void onEvent(int p0, com.bytedance.sdk.openadsdk.api.plugin.cert.EventMessage p1) {
    }
}

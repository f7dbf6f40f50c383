// Stand-in for the missing part of the ad SDK: EventMessage, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.api.plugin.cert;

public class EventMessage {
    public EventMessage(String p0) {
    }
    public EventMessage() {
    }
}

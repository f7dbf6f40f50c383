// Stand-in for the missing part of the ad SDK: NetworkEventListener, with the members the tree's files use.
package com.bytedance.sdk.component.net.impl;

public interface NetworkEventListener {
    default void connectFailed(com.bytedance.sdk.component.httpclient.core.Call p0, java.net.InetSocketAddress p1, java.net.Proxy p2, com.bytedance.sdk.component.httpclient.core.Route p3, java.io.IOException p4) {
    }
    default void callFailed(com.bytedance.sdk.component.httpclient.core.Call p0, java.io.IOException p1) {
    }
}

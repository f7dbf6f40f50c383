// Stand-in for the missing part of the ad SDK: Call, with the members the tree's files use.
package com.bytedance.sdk.component.httpclient.core;

public interface Call {
    default com.bytedance.sdk.component.httpclient.core.Call request() {
        return null;
    }
    default com.bytedance.sdk.component.httpclient.core.Call url() {
        return null;
    }
}

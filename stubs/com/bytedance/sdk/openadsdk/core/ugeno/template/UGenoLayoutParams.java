// Stand-in for the missing part of the ad SDK: UGenoLayoutParams, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

public class UGenoLayoutParams {
    public UGenoLayoutParams() {
    }
    public void setTitle(String p0) {
    }
    public void setName(String p0) {
    }
}

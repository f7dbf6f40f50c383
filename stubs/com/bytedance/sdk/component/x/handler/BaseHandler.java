// Stand-in for the missing part of the ad SDK: BaseHandler, with the members the tree's files use.
package com.bytedance.sdk.component.x.handler;

public class BaseHandler {
    public void process(com.bytedance.sdk.component.image.core.ImageRequest p0) {
    }
    public String describe() {
        return null;
    }
}

// Stand-in for the missing part of the ad SDK: ImageParser, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public class ImageParser {
    // A step of the image load (what: the step's code, value: its data); the plain parser does nothing with it.
    public void onEvent(int what, Object value) {
    }
}

// Stand-in for the missing part of the ad SDK: ImageParser, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public class ImageParser {
}

// Stand-in for the missing part of the ad SDK: Codec, with the members the tree's files use.
package com.bytedance.sdk.component.encoding.codec;

public class Codec {
}

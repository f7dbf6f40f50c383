// Stand-in for the missing part of the ad SDK: DynamicImageView, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class DynamicImageView {
}

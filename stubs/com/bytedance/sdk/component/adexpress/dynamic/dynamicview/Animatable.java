// Stand-in for the missing part of the ad SDK: Animatable, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public interface Animatable {
    default void cancel() {
    }
}

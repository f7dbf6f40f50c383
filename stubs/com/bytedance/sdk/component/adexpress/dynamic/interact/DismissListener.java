// Stand-in for the missing part of the ad SDK: DismissListener, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.dynamic.interact;

public interface DismissListener {
    default void onDismiss() {
    }
}

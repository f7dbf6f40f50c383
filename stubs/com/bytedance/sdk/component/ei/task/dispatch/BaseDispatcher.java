// Stand-in for the missing part of the ad SDK: BaseDispatcher, with the members the tree's files use.
package com.bytedance.sdk.component.ei.task.dispatch;

public interface BaseDispatcher {
    default void onLooperReady() {
    }
}

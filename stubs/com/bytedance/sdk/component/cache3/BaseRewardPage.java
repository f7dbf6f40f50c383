// Stand-in for the missing part of the ad SDK: BaseRewardPage, with the members the tree's files use.
package com.bytedance.sdk.component.cache3;

public class BaseRewardPage<T, U> {
    public BaseRewardPage() {
    }
    public void cancel() {
    }
    public void finish() {
    }
    public String getName() {
        return null;
    }
}

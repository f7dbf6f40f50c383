// Stand-in for the missing part of the ad SDK: BaseRewardPage, with the members the tree's files use.
package com.bytedance.sdk.component.prefs;

public class BaseRewardPage {
    public static android.content.Context getContext() {
        return null;
    }
}

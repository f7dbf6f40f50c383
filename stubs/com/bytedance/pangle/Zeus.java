// Stand-in for the missing part of the ad SDK: Zeus, with the members the tree's files use.
package com.bytedance.pangle;

public class Zeus {
    public static android.content.Context getAppApplication() {
        return null;
    }
}

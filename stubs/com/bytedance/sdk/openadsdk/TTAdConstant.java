// Stand-in for the missing part of the ad SDK: TTAdConstant, with the members the tree's files use.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static interface RitScenes {
        default String getScenesName() {
            return null;
        }
    }
}

// Stand-in for the missing part of the ad SDK: AutoService, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ats;

public class AutoService {
    public static <G> G get(Class<G> p0) {
        return null;
    }
}

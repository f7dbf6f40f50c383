// Stand-in for the missing part of the ad SDK: AdInfo2, with the members the tree's files use.
package com.bytedance.vf.init;

public class AdInfo2 {
    public static final com.bytedance.vf.init.AdInfo2 INSTANCE = null;
}

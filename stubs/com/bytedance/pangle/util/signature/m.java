// Stand-in for the missing part of the ad SDK: m, with the members the tree's files use.
package com.bytedance.pangle.util.signature;

public class m {
    public static void vf(java.util.zip.ZipFile p0) {
    }
}

// Stand-in for the missing part of the ad SDK: PathSuffix, with the members the tree's files use.
package com.bytedance.pangle;

public class PathSuffix {
    public static String root;
    public static String cache;
    public static String download;
}

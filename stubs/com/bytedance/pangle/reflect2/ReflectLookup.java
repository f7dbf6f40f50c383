// Stand-in for the missing part of the ad SDK: ReflectLookup, with the members the tree's files use.
package com.bytedance.pangle.reflect2;

public class ReflectLookup {
    public static java.lang.reflect.Field findField(Class p0, String p1) {
        return null;
    }
    public static java.lang.reflect.Method findMethod(Class p0, String p1, Class[] p2) {
        return null;
    }
    public static java.lang.reflect.Constructor findConstructor(Class p0, Class[] p1) {
        return null;
    }
}

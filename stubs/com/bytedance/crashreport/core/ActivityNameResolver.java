// Stand-in for the missing part of the ad SDK: ActivityNameResolver, with the members the tree's files use.
package com.bytedance.crashreport.core;

public interface ActivityNameResolver {
    default String resolve(android.app.Activity p0) {
        return null;
    }
}

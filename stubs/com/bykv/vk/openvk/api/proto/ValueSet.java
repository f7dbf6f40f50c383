// Stand-in for the missing part of the ad SDK: ValueSet, with the members the tree's files use.
package com.bykv.vk.openvk.api.proto;

public class ValueSet {

    public static interface ValueGetter {
        default Object get() {
            return null;
        }
    }
}

// Stand-in for the missing part of the ad SDK: PluginValueSet, with the members the tree's files use.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet {
    default Object sparseArray() {
        return null;
    }
}

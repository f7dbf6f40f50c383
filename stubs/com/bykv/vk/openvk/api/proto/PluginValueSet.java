// Stand-in for the missing part of the ad SDK: PluginValueSet, with the members the tree's files use.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet {
    default <G> G objectValue(int p0, Class<G> p1) {
        return null;
    }
    default String stringValue(int p0, Object p1) {
        return null;
    }
    default String stringValue(int p0) {
        return objectValue(p0, String.class);
    }
    default <A> A arrayValue(int p0, Class<A> p1) {
        return objectValue(p0, p1);
    }
    default boolean booleanValue(int p0) {
        return Boolean.TRUE.equals(objectValue(p0, Boolean.class));
    }
    default android.util.SparseArray<Object> sparseArray() {
        return null;
    }
}

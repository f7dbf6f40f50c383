// Stand-in for the missing part of the ad SDK: ValueSet, with the members the tree's files use.
package com.bykv.vk.openvk.api.proto;

public class ValueSet {
    private final android.util.SparseArray<Object> values;

    public ValueSet() {
        this(null);
    }

    public ValueSet(android.util.SparseArray<Object> values) {
        this.values = values;
    }

    public android.util.SparseArray<Object> sparseArray() {
        return values;
    }

    public String stringValue(int key) {
        Object v = values != null ? values.get(key) : null;
        return v instanceof String ? (String) v : null;
    }

    public static interface ValueGetter {
        default Object get() {
            return null;
        }
    }
}

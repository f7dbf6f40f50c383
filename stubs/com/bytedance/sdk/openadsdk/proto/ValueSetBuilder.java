// Stand-in for the missing part of the ad SDK: ValueSetBuilder, which builds the values of a bridge event: a
// SparseArray holding the event's type under -99999987, its result class under -99999985 and its values by index.
package com.bytedance.sdk.openadsdk.proto;

import android.util.SparseArray;

public class ValueSetBuilder {
    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public static ValueSetBuilder of(SparseArray<Object> params) {
        return new ValueSetBuilder(params != null ? params.clone() : new SparseArray<>());
    }

    public ValueSetBuilder type(int type) {
        values.put(-99999987, type);
        return this;
    }

    public ValueSetBuilder responseType(Class<?> responseType) {
        values.put(-99999985, responseType);
        return this;
    }

    public ValueSetBuilder param(int index, Object value) {
        values.put(index, value);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}

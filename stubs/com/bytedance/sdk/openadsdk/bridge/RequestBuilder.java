// Stand-in for the missing part of the ad SDK: RequestBuilder, which builds the values of a bridge call: a SparseArray
// holding the call's type under -99999987, its result class under -99999985 (the keys the tree's bridges read and
// write) and its arguments by index.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

public class RequestBuilder {
    private final SparseArray<Object> values;

    private RequestBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static RequestBuilder create() {
        return new RequestBuilder(new SparseArray<>());
    }

    // Goes on from the values of an existing call.
    public static RequestBuilder of(SparseArray<Object> values) {
        return new RequestBuilder(values == null ? new SparseArray<>() : values);
    }

    public RequestBuilder setType(int type) {
        values.put(-99999987, type);
        return this;
    }

    public RequestBuilder setResultType(Class<?> resultType) {
        values.put(-99999985, resultType);
        return this;
    }

    public RequestBuilder put(int index, Object value) {
        values.put(index, value);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}

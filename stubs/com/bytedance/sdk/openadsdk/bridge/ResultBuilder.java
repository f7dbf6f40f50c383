// Stand-in for the ad SDK's bridge result builder (SDK internal, not served): the values of a call's result, a
// SparseArray holding whether it succeeded (0), its code (1), its data (2) and its message (3), keys of its own since nothing in the
// tree gives the plug-in's.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

public class ResultBuilder {
    private final SparseArray<Object> values = new SparseArray<>();

    public static ResultBuilder create() {
        return new ResultBuilder();
    }

    public ResultBuilder setSuccess(boolean success) {
        values.put(0, success);
        return this;
    }

    public ResultBuilder setCode(int code) {
        values.put(1, code);
        return this;
    }

    public ResultBuilder setData(SparseArray<Object> data) {
        values.put(2, data);
        return this;
    }

    public ResultBuilder setMessage(String message) {
        values.put(3, message);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}

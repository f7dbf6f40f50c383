/*
 * Emits start and end events by filling a two-slot sparse array and passing it to a processor
 * function. When no processor is given, it falls back to the bridge's default one.
 */
package com.bytedance.sdk.openadsdk.report.event;

import android.util.SparseArray;

import java.util.function.Function;

import app.util.text.helper.MiscHelper;
import oOoOoOO.o0oOo.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.PluginBridge;

public class AdEventReporter {
    private final Function<SparseArray<Object>, Object> processor;

    public AdEventReporter(Function<SparseArray<Object>, Object> processor) {
        // Null is replaced here, so reportStart and reportEnd never need to check the field.
        this.processor = processor == null ? PluginBridge.DEFAULT_PROCESSOR : processor;
    }

    public void reportStart() {
        SparseArray<Object> param = new SparseArray<>(2);
        // The two report methods differ only in this first code, 171101 for start and 171102 for
        // end; the other arguments are the same.
        MiscHelper.putSparseEntries(171101, param,
                -99999987, -99999985, Void.class);
        // The processor's return value is discarded.
        this.processor.apply(param);
    }

    public void reportEnd() {
        SparseArray<Object> param = new SparseArray<>(2);
        MiscHelper.putSparseEntries(171102, param,
                -99999987, -99999985, Void.class);
        this.processor.apply(param);
    }
}

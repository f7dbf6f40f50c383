/*
 * Forwards a play-again condition bundle to a SparseArray function, packing it with action 123101
 * and the bundle at key 0, the values RewardBundleFunction.handle checks before calling onBundle.
 */
package com.bytedance.sdk.openadsdk.rewardcallback;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

import oOoOoOO.o0o0OOO.sparse.util.SparseArrayHelper;
import oOoOoOO.plugin.api.proto.value.bridge.DefaultFunctions;

public class RewardPlayAgainCallback implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Function<SparseArray<Object>, Object> action;

    public RewardPlayAgainCallback(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced with DefaultFunctions.EMPTY, so onConditionReturn can call
        // apply without a null check.
        if (function == null) {
            function = DefaultFunctions.EMPTY;
        }
        this.action = function;
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdPlayAgainController.Callback
    public void onConditionReturn(Bundle bundle) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        SparseArrayHelper.putAction(123101, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, bundle);
        this.action.apply(sparseArray);
    }
}

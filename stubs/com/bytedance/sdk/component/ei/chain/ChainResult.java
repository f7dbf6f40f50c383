// Stand-in for the missing part of the ad SDK: ChainResult, what a store says after it let go of a sent batch
// (whether it held the batch, a message, what its delete answered).
package com.bytedance.sdk.component.ei.chain;

public class ChainResult {
    private boolean success;
    private String message;
    private String deleteResult;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDeleteResult(String deleteResult) {
        this.deleteResult = deleteResult;
    }
}

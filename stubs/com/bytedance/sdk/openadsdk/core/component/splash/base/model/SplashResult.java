// Stand-in for the missing part of the ad SDK: SplashResult, the outcome of one splash load (codes and message).
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

public class SplashResult {
    private int resultCode;
    private int statusCode;
    private String errorMessage;
    private boolean loading;
    private long elapsedTime;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

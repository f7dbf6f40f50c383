// Stand-in for the ad SDK's image pipeline (not served): the caller's result callback.
package com.bytedance.sdk.component.image;

public interface ImageCallback {
    void onSuccess(ImageResponse response);

    void onFailed(int code, String message, Throwable cause);
}

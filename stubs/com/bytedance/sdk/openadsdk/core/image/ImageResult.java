// Stand-in for the missing part of the ad SDK: ImageResult, with the members the tree's files use:
// a loaded image's data (bytes or bitmap) and the response's status code.
package com.bytedance.sdk.openadsdk.core.image;

public class ImageResult {
    private Object data;
    private int statusCode;

    public ImageResult(Object data, int statusCode) {
        this.data = data;
        this.statusCode = statusCode;
    }
    public ImageResult() {
    }
    public int getStatusCode() {
        return statusCode;
    }
    public boolean isSuccess() {
        return data != null;
    }
}

// Stand-in for the ad SDK's image load with its report data (SDK internal, not served): the ad's code id, type, log
// value, tag and scene, as the image's result callback; no stats service is rebuilt, so the result is not reported.
package com.bytedance.sdk.openadsdk.core.image;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;

public class ImageRequest implements ImageCallback {
    private final boolean report;
    private String codeId;
    private int adType;
    private String logExtra;
    private String tag;
    private String scene;

    public ImageRequest(boolean report) {
        this.report = report;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void onSuccess(ImageResponse response) {
    }

    @Override
    public void onFailed(int code, String message, Throwable cause) {
    }
}

// Stand-in for the ad SDK's image pipeline (not served): told as a request passes a stage.
package com.bytedance.sdk.component.image;

public interface StageListener {
    void onStage(int stage, Object value);
}

// Stand-in for the missing part of the ad SDK: the render request of an express ad (its web-view
// pool key, render timeout and the recorder and monitor of its render). The SDK core hands one in.
package com.bytedance.sdk.component.adexpress.timeout;

public interface AdController {
    String getTypeValue();

    int getMinValue();

    boolean isCheckEnabled();

    String getPoolKey();

    boolean usesSecondaryPool();

    int getRenderTimeout();

    Recorder getRecorder();

    RenderMonitor getRenderMonitor();

    interface Recorder {
        void onSizeApplied();

        void setFromPool(boolean fromPool);

        void onLoadStart();
    }

    interface RenderMonitor {
        void onFailure(int code, String msg);
    }
}

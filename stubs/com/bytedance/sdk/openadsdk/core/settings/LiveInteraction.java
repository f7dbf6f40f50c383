// Stand-in for the missing part of the ad SDK: LiveInteraction, a plain holder of the live room an ad leads to.
package com.bytedance.sdk.openadsdk.core.settings;

public class LiveInteraction {
    private String roomId;
    private String requestId;
    private String anchorId;

    public String getRoomId() {
        return roomId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAnchorId() {
        return anchorId;
    }
}

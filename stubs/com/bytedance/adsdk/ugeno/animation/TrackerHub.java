// Stand-in for the ad SDK's template engine (ugeno, not served): follows a component while it is shown.
package com.bytedance.adsdk.ugeno.animation;

public interface TrackerHub {
    void start();

    void stop();

    void setVisible(boolean visible);

    void reset();

    void onEvent(EventPayload event);
}

// Stand-in for the ad SDK's template engine (ugeno, not served): what a render report carries (its kind, a message, the component, a description of it).
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class EventPayload {
    private int type;
    private String message;
    private String payload;
    private BaseComponentView view;

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setView(BaseComponentView view) {
        this.view = view;
    }
}

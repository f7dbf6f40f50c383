// Stand-in for the ad SDK's touch request (not in the tree): carries the steps that handle one click, in order,
// looked up by their class; it hands each step the click's data and view and runs them until one ends the click.
package com.bytedance.sdk.openadsdk.core.touch.detect;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdEventData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Object> components = new LinkedHashMap<>();

    public AdRequest(Object... parts) {
        for (Object part : parts) {
            components.put(part.getClass(), part);
        }
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    public void setClickInfo(AdEventData clickInfo) {
        for (Object part : components.values()) {
            if (part instanceof DetectComponent) {
                ((DetectComponent) part).setClickInfo(clickInfo);
            }
        }
    }

    public void setTargetView(View view) {
        for (Object part : components.values()) {
            if (part instanceof DetectComponent) {
                ((DetectComponent) part).targetView = view;
            }
        }
    }

    public int start() {
        Map<String, Object> extra = new HashMap<>();
        for (Object part : components.values()) {
            if (part instanceof DetectComponent) {
                int result = ((DetectComponent) part).onProcess(extra, this);
                if (result != 0) {
                    return result;
                }
            }
        }
        return 0;
    }
}

// Stand-in for the ad SDK's touch component set (SDK internal, not served): makes the steps a click on an ad goes
// through (the click-area check, the video click, the fallback click, the click report), in that order, and finds
// one by its class.
package com.bytedance.sdk.openadsdk.core.touch.detect;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.BaseClickTouchListener;
import com.bytedance.sdk.openadsdk.core.touch.fallback.FallbackClickHandler;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;

import java.util.ArrayList;
import java.util.List;

public class ComponentHolder {
    private final List<DetectComponent> components = new ArrayList<>();

    public <T extends DetectComponent> T find(Class<T> cls) {
        for (DetectComponent component : components) {
            if (cls.isInstance(component)) {
                return cls.cast(component);
            }
        }
        return null;
    }

    public AdRequest createRenderer(AdModel adModel, Context context, BaseClickTouchListener listener, boolean skipEnabled) {
        components.clear();
        components.add(new ClickAreaChecker(adModel, context));
        components.add(new VideoTouchHandler(adModel, context));
        components.add(new FallbackClickHandler(adModel, context));
        components.add(new AdViewTracker(adModel, context));
        return new AdRequest(components.toArray());
    }
}

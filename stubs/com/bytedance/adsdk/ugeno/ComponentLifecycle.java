// Stand-in for the ad SDK's template engine (ugeno, not served): a component's lifecycle calls, as the components override them.
package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;

public interface ComponentLifecycle {
    void onAttach();

    void onResume();

    void onVisibilityChanged(boolean visible);

    void onDetach();

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onEvent(AnimationNode event);

    void onDestroy();
}

// Stand-in for the ad SDK's template engine (ugeno, not served): a component view with animated effects (ripple, stretch, shine, rub-in).
package com.bytedance.adsdk.ugeno.component;

public interface AnimatedView {
    float getRipple();

    float getStretch();

    float getShine();

    float getRubIn();
}

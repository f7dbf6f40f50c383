// Stand-in for the ad SDK's template engine (ugeno, not served): the animated view properties; the
// keyframe animation adds "X" and "Y" to a property's name (translationX, scaleY, ...).
package com.bytedance.adsdk.ugeno.animator;

public enum AnimationType {
    TRANSLATE("translation"),
    SCALE("scale");

    private final String propertyName;

    AnimationType(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }
}

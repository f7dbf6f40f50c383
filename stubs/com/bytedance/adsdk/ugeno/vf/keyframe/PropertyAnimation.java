// Stand-in for the ad SDK's template engine (ugeno, not served): the base of a component's keyframe
// animations: it keeps the animated component, the animated property and the key values, and builds the
// keyframes (the start frames, then one frame per key in key order).
package com.bytedance.adsdk.ugeno.vf.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.animator.AnimationType;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class PropertyAnimation {
    public final Context config;
    public final BaseComponentView animExecutor;
    public final AnimationType animType;
    public final Map<Float, String> keyValues;
    public final List<PropertyValuesHolder> holders = new ArrayList<>();
    public final List<Keyframe> keyframes = new ArrayList<>();

    public PropertyAnimation(Context context, BaseComponentView view, String type, Map<Float, String> keyValues) {
        this.config = context;
        this.animExecutor = view;
        this.animType = typeOf(type);
        this.keyValues = keyValues;
    }

    /** The property named by its type name (translate, scale) or by its property name. */
    private static AnimationType typeOf(String type) {
        for (AnimationType candidate : AnimationType.values()) {
            if (candidate.name().equalsIgnoreCase(type) || candidate.getPropertyName().equals(type)) {
                return candidate;
            }
        }
        return null;
    }

    public void prepareKeyframes() {
        initKeyframes();
        if (keyValues != null) {
            for (Map.Entry<Float, String> entry : new TreeMap<>(keyValues).entrySet()) {
                addKeyframe(entry.getKey(), entry.getValue());
            }
        }
    }

    public abstract List<PropertyValuesHolder> createValuesHolders();

    public abstract void initKeyframes();

    public abstract void addKeyframe(float key, String value);

    public abstract TypeEvaluator createEvaluator();
}

/*
 * Builds one float ObjectAnimator from 0 to 1 on the view, first storing the params' tag value on
 * the view under a fixed key, and runs it through BaseAnimation.applyConfig. It runs from the
 * BaseAnimation constructor, so the tag is set when the object is created.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import obfuscator.runtime.strings.codec.impl.TextDecoder;

public class FadeInAnimation extends BaseAnimation {

    public FadeInAnimation(View view, AnimationParams params) {
        super(view, params);
    }

    /**
     * The property name is produced at runtime, so the lint check that the property exists on the
     * target is suppressed.
     */
    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // The tag is set before the animator is built, so anything reading it under this key sees
        // the value as soon as construction ends.
        view.setTag(2097610709, params.getTagValue());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                        TextDecoder.decode(new byte[]{}, 76),
                        0f, 1f
                )
                .setDuration((int) (params.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }
}

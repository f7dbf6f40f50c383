/*
 * Builds one float ObjectAnimator that takes the view from 0 to 360, a full turn per cycle, and
 * runs it through BaseAnimation.applyConfig for delay, repeat and visibility.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import obfuscator.runtime.strings.codec.impl.TextDecoder;

public class RotateAnimation extends BaseAnimation{
    public RotateAnimation(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // With a reversing repeat mode from applyConfig the view turns forward and then back; with
        // restart it jumps back to 0 each cycle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 206), 0f, 360f)
                .setDuration((int) (params.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }
}

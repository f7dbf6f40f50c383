/*
 * Builds one float ObjectAnimator on the view between two percentage values from AnimationParams
 * and runs it through BaseAnimation.applyConfig for delay, repeat, interpolator and visibility. It
 * is called from the BaseAnimation constructor, so the view's alpha changes as soon as the object
 * is built.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.stringguard.runtime.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import obfuscator.runtime.strings.codec.impl.TextDecoder;

public class AlphaAnimation extends BaseAnimation{
    public AlphaAnimation(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Params hold percentages, so 80 becomes 0.8f.
        float startAlpha =  params.getStartAlpha() / 100f;
        float endAlpha = params.getEndAlpha() / 100f;

        // For this one type value with no positive start delay the endpoints swap: start 100 and
        // end 30 animate from 0.3 to 1.0.
        if (TextDecoder.decode(new byte[]{}, 51).equals(params.getType()) && params.getStartDelay() <= 0) {
            startAlpha = endAlpha;
            endAlpha = params.getStartAlpha() / 100f;
        }

        // Setting alpha first makes the view show the start value before the animator's first
        // frame.
        view.setAlpha(startAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 219), startAlpha, endAlpha)
                .setDuration((int) (params.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }
}

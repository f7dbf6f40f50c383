/*
 * Builds two float ObjectAnimators with the same duration and passes both through
 * BaseAnimation.applyConfig, so they share delay, repeat and visibility settings. The first one
 * runs from the view's layout width back to 0, and the second runs from 0 to 1.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import obfuscator.runtime.strings.codec.impl.TextDecoder;

public class SlideAnimation extends BaseAnimation{
    public SlideAnimation(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Uses the layout-params width as the start; for MATCH_PARENT or WRAP_CONTENT this is the
        // negative constant rather than a pixel size.
        float startPosition = view.getLayoutParams().width;
        // The view is offset before the first frame so it does not show at its final position
        // during a start delay.
        view.setTranslationX(startPosition);

        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 27), startPosition, 0)
                .setDuration((int) (params.getDuration() * 1000));

        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 125), 0, 1)
                .setDuration((int) (params.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(slideAnimator));
        animators.add(applyConfig(progressAnimator));
        return animators;
    }
}

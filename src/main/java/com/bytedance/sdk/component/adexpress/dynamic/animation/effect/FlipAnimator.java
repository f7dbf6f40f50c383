/*
 * Stores the flip value on the view as a tag, then builds one animator that runs a decoded view
 * property from 0 to 1, or from 1 to 0 when the layout is right-to-left.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.bytedance.sdk.component.adexpress.image.RtlUtils;
import com.strings.runtime.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class FlipAnimator extends BaseAnimation {

    public FlipAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        view.setTag(2097610711, params.getFlipValue());
        int from, to;
        // RTL 时方向相反
        if (view != null && RtlUtils.isRtl(view.getContext())) {
            from = 1;
            to = 0;
        } else {
            from = 0;
            to = 1;
        }
        // Duration is the params value times 1000, truncated, e.g. 0.5 gives 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 194), from, to)
                .setDuration((int) (params.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }
}

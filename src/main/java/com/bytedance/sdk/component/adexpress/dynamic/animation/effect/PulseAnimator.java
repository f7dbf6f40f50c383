/*
 * Builds one animator that pulses a decoded view property twice within a single duration.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

public class PulseAnimator extends BaseAnimation {

    public PulseAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Five values give four equal segments: 0 up to the pulse value and back, twice. With a 1
        // s duration the peaks fall at 250 ms and 750 ms, and the value is 0 again at 500 ms and
        // 1000 ms.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 148), 0,params.getPulseValue(),0 ,params.getPulseValue(), 0)
                .setDuration((int) (params.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(pulse));
        return animators;
    }
}

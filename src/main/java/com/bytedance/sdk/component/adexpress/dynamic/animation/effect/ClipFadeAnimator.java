/*
 * Fades a view in through one animator after turning off child clipping on three levels of
 * ancestors and storing the clip value on the view as a tag.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

public class ClipFadeAnimator extends BaseAnimation {

    public ClipFadeAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // Duration is the params value times 1000, truncated, e.g. 0.25 gives 250 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 16), 0f, 1f)
                .setDuration((int) (params.getDuration() * 1000));

        ((ViewGroup) view.getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent().getParent()).setClipChildren(false);

        // Assumes the view has three ViewGroup ancestors, since each cast and getParent call runs
        // without a null check. The clip value is stored under a fixed tag key.
        view.setTag(2097610712, params.getClipValue());

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(alpha));
        return animators;
    }
}

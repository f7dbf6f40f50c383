/*
 * Fades and scales a view together, either from the configured start values up to 1 or from 1 down
 * to them, depending on mode. The constructor first lifts clipping on the view's ancestors so the
 * scaled view is not cut off.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.strings.runtime.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

public class FadeAnimator extends BaseAnimation {

    public FadeAnimator(View view, AnimationParams params) {
        super(view, params);

        // Clipping and padding clipping are turned off on the parent. The walk then continues to
        // up to two further ancestors, only while each one is a DynamicBaseWidget, and stops at
        // the first that is null or of another type.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return;
        }

        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent == null || !(parent instanceof DynamicBaseWidget)) {
            return;
        }
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

        ViewGroup parent2 = (ViewGroup) parent.getParent();
        if (parent2 == null || !(parent2 instanceof DynamicBaseWidget)) {
            return;
        }
        parent2.setClipChildren(false);
        parent2.setClipToPadding(false);

    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float fromAlpha = (float) params.getFadeFrom();
        float fromScale = (float) params.getScaleFrom();
        float toAlpha = 1;
        float toScale = 1;
        String type = params.getMode();

        // Unless mode equals one of the two decoded strings, the direction flips. With fadeFrom
        // 0.3 and scaleFrom 0.5, a matching mode animates 0.3 to 1 and 0.5 to 1, and any other
        // mode animates 1 to 0.3 and 1 to 0.5.
        if (!StringTable.decode(new byte[]{}, 104).equals(type) && !StringDecoder.decode(new byte[]{}, 79).equals(type)) {
            toAlpha = fromAlpha;
            fromAlpha = 1;
            toScale = fromScale;
            fromScale = 1;
        }

        // The fade tag is stored on the view under a fixed key before the animators are built.
        view.setTag(2097610710, params.getFadeTag());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 231), fromAlpha, toAlpha)
                .setDuration((int) (params.getDuration() * 1000));

        ObjectAnimator scale = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 175), fromScale, toScale)
                .setDuration((int) (params.getDuration() * 1000));

        // Both animators share one duration and both go through applyConfig.
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(alpha));
        animators.add(applyConfig(scale));
        return animators;
    }
}

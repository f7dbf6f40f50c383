/*
 * Fades in a view through one animator configured by applyConfig. When the view is an ImageView,
 * the DynamicImageView that holds it is animated instead.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

/**
 * 图片动画
 * ImageView 是控件的子View 时，动画作用于其父View
 */
public class ImageClipAnimator extends BaseAnimation {

    public ImageClipAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // When retargeting to the DynamicImageView, clipping is turned back on for it and its
        // parent. This runs after AnimatorFactory turned clipping off on the ImageView's parent
        // and grandparent, so those same two containers end up clipping again.
        if (view instanceof ImageView && view.getParent() instanceof DynamicImageView) {
            view = (View) view.getParent();
            ((ViewGroup) view).setClipChildren(true);
            ((ViewGroup) view.getParent()).setClipChildren(true);
        }
        // Duration is the params value scaled by 1000 and truncated to whole milliseconds.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 105), 0f, 1f)
                .setDuration((int) (params.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(alpha));
        return animators;
    }
}

/*
 * Reveals a view by growing its layout height from 0 to the size set in its layout params, or its
 * width for two direction values, while fading it in from 0 to 1. createAnimators may retarget to
 * the ImageView's DynamicBaseWidget parent, records the starting layout size and wraps the view in
 * a HeightHolder. An IntProperty drives that holder, which either rewrites layout params or, for
 * one direction value, shifts the view and its children. When the fade animator ends, the holder
 * is set to the recorded height.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.IntProperty;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.strings.runtime.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

/**
 * 展开动画：从 0 展开到布局参数中的高度（或宽度）
 */
public class HeightExpandAnimator extends BaseAnimation {
    /**
     * Both fields hold raw layout param values captured in createAnimators, not measured sizes, so
     * they can hold negative constants such as MATCH_PARENT. They are 0 before createAnimators
     * runs.
     */
    private float initialHeight; // 初始高度
    private float initialWidth;  // 初始宽度
    /**
     * Null until createAnimators runs, so getHolder returns null before then.
     */
    private HeightHolder holder;

    public HeightExpandAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    /**
     * 获取初始高度
     */
    public static float getInitialHeight(HeightExpandAnimator animator) {
        return animator.initialHeight;
    }

    /**
     * 获取高度Holder
     */
    public static HeightHolder getHolder(HeightExpandAnimator animator) {
        return animator.holder;
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView inside a DynamicBaseWidget hands the animation to that parent. The field is
        // reassigned, so every later step and the holder work on the parent.
        if (view instanceof ImageView && view.getParent() instanceof DynamicBaseWidget) {
            view = (View) view.getParent();
        }
        // The view is made fully transparent at once, before any animator starts.
        view.setAlpha(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 21), 0, 1)
                .setDuration((int) (params.getDuration() * 1000));

        holder = new HeightHolder(view);
        final int height = view.getLayoutParams().height;
        initialHeight = height;
        initialWidth = view.getLayoutParams().width;
        String propertyName = StringTable.decode(new byte[]{}, 203);
        int fullValue = height;

        // If direction equals either of two decoded strings, the width is driven and fullValue
        // becomes the initial width; otherwise the height is driven. The final flag is captured by
        // the IntProperty below.
        final boolean expandWidth = StringDecoder.decode(new byte[]{}, 217).equals(params.getDirection())
                || StringTable.decode(new byte[]{}, 21).equals(params.getDirection());
        if (expandWidth) {
            propertyName = StringDecoder.decode(new byte[]{}, 47);
            fullValue = (int) initialWidth;
        }

        // The holder is driven through an IntProperty from 0 to fullValue. For example, with a
        // layout height of 300 the holder receives values climbing from 0 to 300 over the
        // duration.
        ObjectAnimator sizeAnimator = ObjectAnimator.ofInt(holder, new IntProperty<HeightHolder>(propertyName) {
            @Override
            public void setValue(HeightHolder object, int value) {
                if (expandWidth) {
                    object.applyWidth(value);
                } else {
                    object.applyHeight(value);
                }
            }

            @Override
            public Integer get(HeightHolder object) {
                return expandWidth ? object.view.getLayoutParams().width : object.view.getLayoutParams().height;
            }
        }, 0, fullValue)
                .setDuration((int) (params.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        animators.add(applyConfig(sizeAnimator));
        // Only the first animator gets a listener. When it ends, applyHeight is called with the
        // height captured at creation, which sets either the layout height or the translation,
        // depending on direction.
        animators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束时直接用最终值设置高度
                holder.applyHeight(height);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });

        return animators;
    }

    /**
     * An inner class so it can read the outer params and view. Its own view is the one passed in,
     * which createAnimators makes the same object as the outer view.
     */
    public class HeightHolder {
        private View view;

        public HeightHolder(View view) {
            this.view = view;
        }

        public void applyHeight(int height) {
            // For this one direction the layout size is left alone. The outer view moves by
            // initialHeight minus height and each child by the opposite amount, so the children
            // keep their place on screen. E.g. an initial 200 and a value of 50 move the view by
            // 150 and each child by -150; at 200 both are 0.
            if (StringDecoder.decode(new byte[]{}, 109).equals(params.getDirection())) {
                // 处理子view超出容器的内容
                if (HeightExpandAnimator.this.view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) HeightExpandAnimator.this.view).getChildCount(); i++) {
                        ((ViewGroup) HeightExpandAnimator.this.view).getChildAt(i).setTranslationY(height - HeightExpandAnimator.this.getInitialHeight(HeightExpandAnimator.this));
                    }
                }

                HeightExpandAnimator.this.view.setTranslationY(getInitialHeight(HeightExpandAnimator.this) - height);
            } else {
                // Other directions write the height into the existing layout params and request a
                // layout so the new size takes effect.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }

        /**
         * Used only when the width axis was chosen. Follows the same write-then-relayout steps as
         * the height path.
         */
        public void applyWidth(int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }
}

/*
 * Builds one bounce or slide animator for a view, picking among four variants by the bounce type
 * in AnimationParams. createAnimators maps the type string to an index in one switch and
 * dispatches on that index in a second. Every variant animates a decoded property from 0 to the
 * negated, converted distance and passes through applyConfig before being added to the list. Two
 * variants reset translation Y to 0 when they end. The linear variant also changes the shared
 * params by doubling its repeat count.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;
import com.strings.runtime.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

public class BounceSlideAnimator extends BaseAnimation {

    public BounceSlideAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        List<ObjectAnimator> animators = new ArrayList<>();

        // 根据不同类型创建不同的动画
        String bounceType = params.getBounceType();
        int index;
        // The case labels are hash codes of the decoded strings. equals is checked again inside
        // each case because different strings can share a hash, and a hash hit with a mismatched
        // string still gives -1. bounceType must be non-null, since hashCode is called on it
        // directly.
        switch (bounceType.hashCode()) {
            case 3029889:
                if (bounceType.equals(StringTable.decode(new byte[]{}, 99))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 3387192:
                if (bounceType.equals(StringDecoder.decode(new byte[]{}, 44))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 483313230:
                if (bounceType.equals(StringTable.decode(new byte[]{}, 216))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1356771568:
                if (bounceType.equals(StringTable.decode(new byte[]{}, 118))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        // Index 3 has no case of its own. It falls into default along with -1 and every unmatched
        // type, which gives the slide-with-reset variant.
        switch (index) {
            case 0:
                addLinearRepeat(animators);
                break;
            case 1:
                addBounceDown(animators);
                break;
            case 2:
                addSlideBounce(animators);
                break;
            default:
                addSlideBounceReset(animators);
                break;
        }
        return animators;
    }

    /**
     * 添加一个线性往返循环的动画
     */
    private void addLinearRepeat(List<ObjectAnimator> animators) {
        // The configured distance goes through ScreenUtils2.dpToPxRounded and is negated, so the
        // animator starts at 0 and ends at the opposite sign of that converted value.
        float translateY = -ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getTranslateDistance());

        // Each leg gets half the total. The duration is scaled by 1000 and truncated to int before
        // the integer halving, e.g. 1.5 gives 1500 / 2 = 750 ms per leg and 1.001 gives 1001 / 2 =
        // 500.
        final int singleDuration = (int) (params.getDuration() * 1000) / 2;
        ObjectAnimator dy = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 72), 0, translateY)
                .setDuration(singleDuration);
        dy.setInterpolator(new LinearInterpolator());
        // REVERSE makes every second run go back from the end value to 0, so the motion goes out
        // and back instead of jumping to the start.
        dy.setRepeatMode(ValueAnimator.REVERSE);
        // 往返各算一次，重复次数翻倍
        params.setRepeatCount(params.getRepeatCount() * 2);
        // params itself was changed just above, doubling its stored repeat count (e.g. 3 becomes
        // 6). Each further call to createAnimators doubles it again.
        animators.add(applyConfig(dy));
    }

    /**
     * 添加一个弹跳动画，结束后复位
     */
    private void addSlideBounce(List<ObjectAnimator> animators) {
        float translateY = -ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getTranslateDistance());

        // The full duration goes into one leg, scaled by 1000 and truncated, e.g. 0.8 gives 800
        // ms. BounceInterpolator makes the value bounce as it reaches the end.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 134), 0, translateY)
                .setDuration((int) (params.getDuration() * 1000));
        slideUp.setInterpolator(new BounceInterpolator());
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animator ends, translation Y is reset to 0 whatever property was
                // animated, so the view does not stay at the bounced offset.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.add(applyConfig(slideUp));
    }

    /**
     * 添加一个弹跳动画，结束后复位
     */
    private void addSlideBounceReset(List<ObjectAnimator> animators) {
        float translateY = -ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getTranslateDistance());

        // Same setup as addSlideBounce, with its own decoded property name. This is the variant
        // chosen for index 3 and for any unrecognized bounce type.
        ObjectAnimator slideUpWithBounce = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 213), 0, translateY)
                .setDuration((int) (params.getDuration() * 1000));
        slideUpWithBounce.setInterpolator(new BounceInterpolator());
        slideUpWithBounce.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.add(applyConfig(slideUpWithBounce));
    }

    /**
     * 添加一个弹跳动画，结束后不复位
     */
    private void addBounceDown(List<ObjectAnimator> animators) {
        float translateY = -ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getTranslateDistance());
        // There is no end listener here, so the view keeps the end value after the animator
        // finishes, unlike the two variants that reset to 0.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 115), 0, translateY)
                .setDuration((int) (params.getDuration() * 1000));
        slideUp.setInterpolator(new BounceInterpolator());
        animators.add(applyConfig(slideUp));

    }

}

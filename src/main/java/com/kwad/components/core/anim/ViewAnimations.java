/*
 * Builds animators for a single view: a bounce sequence, a height change, a translation, a fade
 * and a float-property tween. Each factory only configures and returns its animator, so the caller
 * must start it and may still adjust it. Height changes are written through the view's layout
 * params by setHeight and setLayoutHeight. The height and fade animators add listeners that fix
 * the final state when the animation finishes.
 */
package com.kwad.components.core.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.strings.codec.text.StringDecoder;

import strings.runtime.codec.decode.table.TextDecoder;

public final class ViewAnimations {
    /**
     * Plays six steps back to back: the delay, 0 to amplitude, three swings across ±amplitude,
     * then back to 0. The value ranges meet end to start. Total length is 300 + 8 × stepDuration
     * ms; for stepDuration 100 that is 300 + 100 + 200 + 200 + 200 + 100 = 1100 ms.
     */
    public static Animator playBounceSequence(final View view, @Nullable Interpolator interpolator, final long stepDuration, final float amplitude) {
        // A null interpolator falls back to a cubic Bézier with control points (0.22, 0.59) and
        // (0.36, 1.0). Only the first and third swings use it; the other steps keep the animator
        // default.
        Interpolator swingInterpolator = interpolator == null ? PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1.0f) : interpolator;
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates from 1 to 1, so it only delays the rest of the sequence by 300 ms.
        ObjectAnimator delayAnimator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 17), 1.0f, 1.0f).setDuration(300);
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 81), 0.0f, amplitude).setDuration(stepDuration);
        ObjectAnimator firstSwing = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 233), amplitude, -amplitude).setDuration(stepDuration * 2);
        firstSwing.setInterpolator(swingInterpolator);
        ObjectAnimator secondSwing = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 118), -amplitude, amplitude).setDuration(stepDuration * 2);
        ObjectAnimator thirdSwing = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 46), amplitude, -amplitude).setDuration(stepDuration * 2);
        thirdSwing.setInterpolator(swingInterpolator);
        animatorSet.playSequentially(delayAnimator, enterAnimator, firstSwing, secondSwing, thirdSwing, ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 135), -amplitude, 0.0f).setDuration(stepDuration));
        return animatorSet;
    }

    public static ValueAnimator animateHeight(final View view, final int fromHeight, final int toHeight) {
        // Applies the start height at once, so the view does not show its old height before the
        // first frame.
        setLayoutHeight(view, fromHeight);
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewAnimations.setHeight(view, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        // Both cancel and end force toHeight, so an interrupted animation still leaves the view at
        // its target rather than at an intermediate height.
        animator.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationCancel(Animator animator) {
                ViewAnimations.setHeight(view, toHeight);
            }

            public final void onAnimationEnd(Animator animator) {
                ViewAnimations.setHeight(view, toHeight);
            }
        });
        return animator;
    }

    public static ValueAnimator animateTranslationY(final View view, int from, int to) {
        // The update listener writes each int value as translationY. No duration is set here, so
        // the animator default applies unless the caller sets one.
        ValueAnimator animator = ObjectAnimator.ofInt(new int[]{from, to});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTranslationY((float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        return animator;
    }

    public static ValueAnimator animateFade(final View view, final boolean show) {
        // Show runs alpha 0→1 and hide runs 1→0, over 300 ms along a Bézier ease from (0.45, 0) to
        // (0.6, 1).
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{show ? 0.0f : 1.0f, show ? 1.0f : 0.0f});
        animator.setInterpolator(PathInterpolatorCompat.create(0.45f, 0.0f, 0.6f, 1.0f));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The view becomes visible at alpha 0 only when the animation starts, so a delayed
                // start keeps it hidden until then.
                if (show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Ending GONE (8) at alpha 0 frees its layout space, and a later show starts from
                // the same alpha.
                if (!show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(8);
                }
            }
        });
        return animator;
    }

    public static void setHeight(View view, int height) {
        setLayoutHeight(view, height);
    }

    private static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view must already have layout params, or this dereference throws
        // NullPointerException. setLayoutParams makes the new height take effect in layout.
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static Animator animateFloat(View view, @Nullable Interpolator interpolator, float from, float to) {
        // A null view yields null instead of an animator, so callers must check the result before
        // starting it.
        if (view == null) {
            return null;
        }
        // Uses a fixed 300 ms ease-out curve from (0, 0) to (0.58, 1) between from and to.
        Interpolator easeOut = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 103), new float[]{from, to});
        animator.setDuration(300);
        animator.setInterpolator(easeOut);
        return animator;
    }
}

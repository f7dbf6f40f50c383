/*
 * Builds a property animation on a view from an ElementModel and draws a translucent ripple circle
 * on a canvas. startAnimation turns each non-null child of the config into an ObjectAnimator and
 * puts them all into one AnimatorSet, which plays them in sequence or together. It can also take a
 * ripple color from a child. setCenter must be called with the view size before drawRipple, which
 * paints the circle from that color and the progress held by a RippleHolder. cancelAnimation stops
 * the shared set.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.obfuscator.strings.decoder.StringDecoder;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import guard.runtime.strings.text.codec.TextDecoder;

public class RippleAnimator {
    private View targetView;// 动画作用的目标view
    private ElementModel config;// 动画相关的配置
    private AnimatorSet animatorSet;
    public Paint ripplePaint; //波纹的画笔
    private int centerX;// 波纹的中心点坐标 X
    private int centerY;// 波纹的中心点坐标 Y
    /**
     * Stays null until startAnimation sees a child of the color-carrying type, and drawRipple
     * draws nothing while it is empty.
     */
    private String rippleColor;// 波纹的颜色

    public RippleAnimator(View targetView, ElementModel config) {
        this.targetView = targetView;
        this.config = config;
        // One set is created per animator and reused, so cancelAnimation always has a set to stop.
        animatorSet = new AnimatorSet();
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
    }

    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void startAnimation() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        List<ElementModel.ElementChild> childList = config.getChildren();
        // With null or empty children nothing is built or started, and the set stays idle.
        if (childList != null && childList.size() > 0) {
            for (ElementModel.ElementChild child : childList) {
                if (child != null) {
                    ObjectAnimator objectAnimator = new ObjectAnimator();
                    // The child's delay value becomes this animator's duration, and a few lines
                    // below its order value becomes the start delay.
                    objectAnimator.setDuration(child.getDelay());
                    // Two decoded type names are mapped to other property names. Any other type is
                    // used directly as the property name that the animator drives on the target
                    // view.
                    if (TextUtils.equals(child.getType(), StringDecoder.decode(new byte[]{}, 56))) {
                        objectAnimator.setPropertyName(TextDecoder.decode(new byte[]{}, 15));
                    } else if (TextUtils.equals(child.getType(), TextDecoder.decode(new byte[]{}, 199))) {
                        objectAnimator.setPropertyName(TextDecoder.decode(new byte[]{}, 38));
                    } else {
                        objectAnimator.setPropertyName(child.getType());
                    }
                    objectAnimator.setStartDelay(child.getOrder());
                    objectAnimator.setTarget(targetView);
                    // Only this one type gets integer start and end values, taken from width and
                    // height by truncation. Every other type gets float values.
                    if (TextUtils.equals(child.getType(), StringDecoder.decode(new byte[]{}, 44))) {
                        objectAnimator.setIntValues((int) child.getWidth(), (int) child.getHeight());
                    } else {
                        objectAnimator.setFloatValues(child.getWidth(), child.getHeight());
                    }
                    // A nonzero weight on the whole config overrides each child's own repeat
                    // count. For example, weight 3 makes every child repeat 3 times, while weight
                    // 0 falls back to the child's scale value.
                    int repeatCount = (int) config.getWeight();
                    if (repeatCount != 0) {
                        objectAnimator.setRepeatCount(repeatCount);// 动画的重复次数 0 仅执行1次, -1 为无限次
                    } else {
                        objectAnimator.setRepeatCount((int) child.getScale());// 动画的重复次数 0 仅执行1次, -1 为无限次
                    }
                    if (TextUtils.equals(child.getType(), TextDecoder.decode(new byte[]{}, 73))) {
                        objectAnimator.setEvaluator(new ArgbEvaluator()); // 颜色动画
                    }
                    // The config-level label wins, and the child's label is used only when the
                    // config has none.
                    String label = config.getLabel();
                    if (TextUtils.isEmpty(label)) {
                        label = child.getLabel();
                    }
                    if (TextUtils.equals(label, TextDecoder.decode(new byte[]{}, 216))) {
                        objectAnimator.setRepeatMode(ValueAnimator.REVERSE); // 反转模式，就是先正向执行一轮，然后反向执行一轮，以此循环。
                    } else {
                        objectAnimator.setRepeatMode(ValueAnimator.RESTART); // 重新开始模式，就是每一轮都是正向执行，执行完一轮，又开始
                    }
                    // Explicit keyframe values, when present, replace the start and end values set
                    // above, including the integer pair.
                    if (child.getValues() != null && child.getValues().length > 0) {
                        objectAnimator.setFloatValues(child.getValues());
                    }
                    if (TextUtils.equals(child.getType(), TextDecoder.decode(new byte[]{}, 74))) {
                        // The pivot is set in a posted runnable so it uses the view's laid-out
                        // size. For a 200 by 80 view the pivot becomes (100, 80).
                        targetView.post(new Runnable() {
                            @Override
                            public void run() {
                                RippleAnimator.getTargetView(RippleAnimator.this).setPivotX(RippleAnimator.getTargetView(RippleAnimator.this).getWidth() / 2f);
                                // 设置旋转中心点为组件的底部中心部位
                                RippleAnimator.getTargetView(RippleAnimator.this).setPivotY(RippleAnimator.getTargetView(RippleAnimator.this).getHeight());
                            }
                        });
                    }

                    if (TextUtils.equals(child.getType(), TextDecoder.decode(new byte[]{}, 46))) {
                        // When several children have this type, the last one's content is the
                        // color used.
                        rippleColor = child.getContent();
                    }
                    // 根据插值器类型选择插值器，未匹配时不设置
                    String format = child.getFormat();
                    if (format.equals(StringDecoder.decode(new byte[]{}, 144))
                            || format.equals(TextDecoder.decode(new byte[]{}, 224))) {
                        // 匀速
                        objectAnimator.setInterpolator(new LinearInterpolator());
                    } else if (format.equals(TextDecoder.decode(new byte[]{}, 226))) {
                        // 加速
                        objectAnimator.setInterpolator(new AccelerateInterpolator());
                    } else if (format.equals(StringDecoder.decode(new byte[]{}, 203))) {
                        // 减速
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                    } else if (format.equals(TextDecoder.decode(new byte[]{}, 62))) {
                        // 加速减速
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                    animatorList.add(objectAnimator);
                }
            }
            // A zero version value leaves each child's own duration in place.
            if (config.getVersion() != 0L) {
                animatorSet.setDuration(config.getVersion()); // setDuration 会向底层所有拥有duration 的动画设置同样的时间
            }
            animatorSet.setStartDelay(config.getDuration());
            // One decoded type name plays the children one after another, and any other value
            // plays them all at once.
            if (TextUtils.equals(config.getType(), StringDecoder.decode(new byte[]{}, 207))) {
                animatorSet.playSequentially(animatorList);
            } else {
                animatorSet.playTogether(animatorList);
            }

            animatorSet.start();

        }

    }

    public void drawRipple(Canvas canvas, RippleHolder rippleObject) {
        try {
            // A ripple progress of exactly zero, or no ripple color, skips drawing.
            if (rippleObject.getRipple() != 0.0F && !TextUtils.isEmpty(rippleColor)) {
                int color = DrawableUtils.parseColor(rippleColor);
                ripplePaint.setColor(color);
                // The alpha is applied after the color, so it replaces whatever alpha the parsed
                // color carried.
                ripplePaint.setAlpha(90);

                // 在绘制波纹的时候，禁止子view的边界超出父view的，需要把clipChildren设置为ture，
                ((ViewGroup) targetView.getParent()).setClipChildren(true);
                // The radius is twice the smaller half-dimension scaled by progress. After
                // setCenter(200, 100) with progress 0.5, the radius is 50 × 2 × 0.5 = 50.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * rippleObject.getRipple(), ripplePaint);

            }
        } catch (Throwable th) {
            // Any throwable from parsing the color, casting the parent or drawing is discarded,
            // and that frame's circle is not drawn.
            th.getMessage();
        }
    }

    /**
     * Integer division drops the half pixel, so a width of 201 gives centerX 100.
     */
    public void setCenter(int width, int height) {
        centerX = width / 2;
        centerY = height / 2;
    }

    /**
     * Static accessor that the posted pivot runnable uses to reach the target view.
     */
    public static View getTargetView(RippleAnimator rippleAnimator) {
        return rippleAnimator.targetView;
    }

}

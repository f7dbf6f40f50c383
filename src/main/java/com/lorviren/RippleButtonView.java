/*
 * Custom RelativeLayout that shows a rounded button with two pulsing circles behind it and three
 * small images that loop through keyframed offsets and fades near its right side. initViews
 * creates and adds the children. onMeasure waits until both dimensions have arrived as EXACTLY,
 * then calls layoutViews once to size every child and start all looping animator sets. Those sets
 * are kept in animatorSets so onDetachedFromWindow can cancel and drop them. Callers colour the
 * button and the pulses through the two setters and reach the label through getButtonView.
 */
package com.lorviren;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.strings.codec.decode.TextDecoder;
import app.log.toast.DensityUtil;
import com.codec.text.util.StringDecoder;
import com.welbetra.RoundImageView;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.List;

public class RippleButtonView extends RelativeLayout {

    private RoundImageView rippleCircle1, rippleCircle2, buttonCircle;

    private TextView buttonText;

    private ImageView ripple1, ripple2, ripple3;

    private int viewWidth, viewHeight;

    private List<AnimatorSet> animatorSets = new ArrayList<>();

    private boolean sizeApplied;

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the infinitely repeating animators and clearing drops them. sizeApplied
        // stays true, so if the view is reattached the animations are not rebuilt.
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animatorSet : animatorSets) {
                animatorSet.cancel();
            }
            animatorSets.clear();
        } catch (Exception ignore) {
            // ignore
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs are recorded. If either dimension never arrives that way, the size
        // stays zero, the children are never sized and no animation starts.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        }
        // sizeApplied makes layout and animation setup run once. Without it, every measure pass
        // would add and start five more animator sets.
        if (!sizeApplied && (viewWidth > 0 && viewHeight > 0)) {
            sizeApplied = true;
            // The button takes two thirds of the height and is capped at five times that height
            // and at four fifths of the width. For example, a 300x90 view gives realHeight 60 and
            // realWidth min(300, 240) = 240.
            int realHeight = viewHeight * 2 / 3;
            int realWidth = Math.min(realHeight * 5, viewWidth * 4 / 5);
            layoutViews(realWidth, realHeight);
        }
    }

    public TextView getButtonView() {
        return buttonText;
    }

    public void setButtonColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        buttonCircle.setImageDrawable(drawable);
    }

    public void setRipplesColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        rippleCircle1.setImageDrawable(drawable);
        rippleCircle2.setImageDrawable(drawable);
    }

    /**
     * The width and height parameters are the button's size and shadow the fields, while
     * this.viewWidth is the whole view. Each image is a square one fifth of the button height.
     * With a 300x90 view and a 240x60 button, the image is 12px, minAdd is (300 - 120) / 2 = 90
     * and rightMargin is 90 - 15 = 75.
     */
    private void layoutRipple(ImageView rippleImageView, long startDelay, int viewWidth, int viewHeight) {
        int densityWidth = DensityUtil.dp2px(getContext(), 10);
        int realWidth = viewHeight / 5;
        int realHeight = viewHeight / 5;
        LayoutParams layoutParams = new LayoutParams(realWidth, realHeight);
        int minAdd = (this.viewWidth - viewWidth / 2) / 2;
        layoutParams.rightMargin = minAdd - viewHeight / 4;
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        rippleImageView.setLayoutParams(layoutParams);

        // The offset is the right margin minus the 30px gap between the button and the view edge,
        // minus 10dp. In the example, with 10dp at 20px, it is 75 - 30 - 20 = 25. This is the end
        // value of the image's keyframe path.
        int offset = layoutParams.rightMargin - (this.viewWidth - viewWidth) / 2 - densityWidth;
        animatorSets.add(createRingAnimator(rippleImageView, startDelay, offset));
    }

    private void layoutViews(int viewWidth, int viewHeight) {
        // Both pulse circles match the button's size and start 1000ms apart. Together with the
        // three images started 400ms apart, each call adds five sets, and none is started until
        // all of them are in the list.
        sizeCircle(buttonCircle, viewWidth, viewHeight);
        sizeCircle(rippleCircle1, viewWidth, viewHeight);
        animatorSets.add(createScaleAnimator(rippleCircle1, 0, viewWidth, viewHeight));
        sizeCircle(rippleCircle2, viewWidth, viewHeight);
        animatorSets.add(createScaleAnimator(rippleCircle2, 1000, viewWidth, viewHeight));

        LayoutParams buttonTextParams = (LayoutParams) buttonText.getLayoutParams();
        buttonTextParams.height = viewHeight;
        buttonTextParams.width = viewWidth;
        buttonTextParams.addRule(CENTER_IN_PARENT);
        buttonText.setLayoutParams(buttonTextParams);

        ripple1.setImageResource(R.drawable.t18);
        ripple2.setImageResource(R.drawable.t18);
        ripple3.setImageResource(R.drawable.t18);
        layoutRipple(ripple1, 0, viewWidth, viewHeight);
        layoutRipple(ripple2, 400, viewWidth, viewHeight);
        layoutRipple(ripple3, 800, viewWidth, viewHeight);

        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.start();
        }
    }

    private void sizeCircle(RoundImageView rippleCircle, int viewWidth, int viewHeight) {
        // The cast holds because addView in initViews gave each child this layout's default
        // parameters. The radius passed is half the height.
        LayoutParams rippleParams = (LayoutParams) rippleCircle.getLayoutParams();
        rippleParams.width = viewWidth;
        rippleParams.height = viewHeight;
        rippleParams.addRule(CENTER_IN_PARENT);
        rippleCircle.setLayoutParams(rippleParams);
        rippleCircle.setRadius(viewHeight / 2);
    }

    private AnimatorSet createScaleAnimator(RoundImageView rippleCircle, long startDelay, int viewWidth, int viewHeight) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The pulse grows by two thirds of the vertical space left around the button. In the 90px
        // view with a 60px button, offsetHeight is 20, scaleX is 260 / 240 ≈ 1.083 and scaleY is
        // 80 / 60 ≈ 1.333. The middle keyframe reaches two thirds of that growth while alpha falls
        // to 0.7, and alpha reaches 0 at full scale.
        int offsetHeight = (this.viewHeight - viewHeight) * 2 / 3;

        float scaleX = (viewWidth + offsetHeight) * 1.0f / viewWidth;
        float scaleY = (viewHeight + offsetHeight) * 1.0f / viewHeight;

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(rippleCircle, TextDecoder.decode(new byte[]{}, 190), 1, (float) (1 + (scaleX - 1) * 2.0f / 3.0f), scaleX);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rippleCircle, StringDecoder.decode(new byte[]{}, 135), 1, (float) (1 + (scaleY - 1) * 2.0f / 3.0f), scaleY);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(rippleCircle, StringDecoder.decode(new byte[]{}, 94), 1, 0.7f, 0f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        // The set's duration applies to each child animator. Because the children repeat forever,
        // the set never ends, and the start delay only staggers the first cycle.
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).with(objectAnimatorAlpha);
        return animatorSet;
    }

    private AnimatorSet createRingAnimator(View rippleView, long startDelay, int offset) {
        AnimatorSet animatorSet = new AnimatorSet();
        int delta = 30;
        // Builds 40 keyframes. Frames 0 to 34 rise linearly toward 29 steps, and frames 35 to 39
        // climb in fifth-steps to exactly offset. For an offset of 30, step is 1, frame 34 is
        // about 28.17, and the tail is 29.2, 29.4, 29.6, 29.8, 30.
        float step = offset * 1.0f / delta;
        float y = 29.0f * step;

        int normalFrameCount = 35;
        float percentPerFrame = y / normalFrameCount;
        float[] translationYs = new float[40];
        for (int i = 0; i < normalFrameCount; ++i) {
            translationYs[i] = percentPerFrame * i;
        }
        float smallStep = step / 5f;
        // The loop stops at delta + 10, which is 40, so together with the 35 linear frames it
        // fills the 40-slot array exactly. delta, normalFrameCount and the array size must change
        // together.
        for (int j = 1, i = normalFrameCount; i < delta + 10; ++i, ++j) {
            translationYs[i] = offset - step + j * smallStep;
        }

        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rippleView, TextDecoder.decode(new byte[]{}, 156), translationYs);
        // The 40 alpha keyframes line up with the 40 offset frames: a fade-in over ten frames,
        // full opacity for six, then a linear fade to 0 in steps of 1/24.
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(rippleView, TextDecoder.decode(new byte[]{}, 28),
                0.0f, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1, 1, 1, 1, 1, 1,
                0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f,
                0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f,
                0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f,
                0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.play(objectAnimatorY).with(objectAnimatorAlpha);
        return animatorSet;
    }

    private void initViews() {
        rippleCircle1 = new RoundImageView(getContext());
        rippleCircle2 = new RoundImageView(getContext());
        buttonCircle = new RoundImageView(getContext());
        buttonText = new TextView(getContext());

        ripple1 = new ImageView(getContext());
        ripple2 = new ImageView(getContext());
        ripple3 = new ImageView(getContext());

        // The order of addView sets drawing order: the pulse circles are drawn beneath the button,
        // the label over it and the three images on top. No child has a useful size until
        // layoutViews runs.
        addView(rippleCircle1);
        addView(rippleCircle2);
        addView(buttonCircle);
        addView(buttonText);
        addView(ripple1);
        addView(ripple2);
        addView(ripple3);

        buttonText.setBackgroundColor(Color.TRANSPARENT);
        buttonText.setId(R.id.gdx);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize(DensityUtil.dp2px(getContext(), 9));
    }
}

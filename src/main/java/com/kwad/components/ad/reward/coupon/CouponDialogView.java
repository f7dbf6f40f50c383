/*
 * Shows the first coupon of an ad as a card inside an inflated layout and drives its timed
 * animation. onBind fills the text views, then posts a task to the root view that plays the enter
 * animation. When that ends, it reports ad action 169, fades the background image over the
 * configured show duration, and schedules the exit animation after that same duration. The end of
 * the exit animation calls onDismiss on the listener, and a click on the action button calls
 * onActionClick. The dialog fragment sets itself as that listener, so it decides when the dialog
 * closes.
 */
package com.kwad.components.ad.reward.coupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.components.ad.reward.apkinfo.TipsData;
import com.kwad.components.ad.reward.apkinfo.TipsViewBase;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.sdk.R;
import com.kwad.sdk.ui.util.ViewUtils;
import com.kwad.sdk.context.ContextHelper2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.List;

import stringguard.runtime.alt.decoder.impl.StringUnmasker;

/**
 * Coupon dialog content: binds the first coupon of the ad and animates the card in and out.
 */
public final class CouponDialogView extends TipsViewBase implements View.OnClickListener {

    /**
     * Both callbacks are skipped while this is null.
     */
    @Nullable
    private CouponViewListener listener;

    private final ViewGroup rootView;
    private View cardView;
    private ImageView bgImageView;
    private TextView titleView;
    private TextView contentView;
    private TextView descView;
    private Button actionButton;

    /**
     * Screen coordinates, x then y, that the card moves toward on exit; ignored when null or
     * shorter than two.
     */
    private int[] startPosition;

    public CouponDialogView(Context context, @Nullable ViewGroup parent,
                            @Nullable int[] startPosition) {
        this.startPosition = startPosition;
        // Inflated without attaching to the parent, so the caller adds the returned root itself,
        // as the fragment does by returning it as content view.
        rootView = (ViewGroup) ContextHelper2.inflateView(
                context, R.layout.ksad_reward_coupon_dialog, parent, false);
        bindViews(rootView);
    }

    @Override
    public final void onBind(TipsData tipsData) {
        super.onBind(tipsData);
        bindCoupon(CouponData.fromTemplate(tipsData.getAdTemplate()));

        // Read once per bind and used both as the background fade length and as the delay before
        // the exit starts.
        final long duration = RewardConfig2.getCouponShowDuration();
        // Bind runs before the fragment returns the root view, so posting defers the enter
        // animation until the view is attached and the UI thread runs it.
        rootView.post(new AsyncTask2() {
            @Override
            public void doTask() {
                final Animator enterAnimator = enterAnimation(CouponDialogView.this, getCardView(CouponDialogView.this));
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener removes itself, so the report, fade and exit scheduling
                        // happen once even if the animator is started again.
                        enterAnimator.removeListener(this);

                        AdLogReporter.reportAdAction(tipsData.getAdTemplate(), 169, null);

                        // Example: with a show duration of 3000, the 300 ms entry ends, the fade
                        // runs 3000 ms, and the exit is posted with the same value as its delay,
                        // so the card leaves as the fade finishes.
                        alphaAnimation(CouponDialogView.this, getBgImageView(CouponDialogView.this), duration).start();

                        // exit
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runExitAnimation(CouponDialogView.this);
                            }
                        }, null, duration);
                    }
                });
                enterAnimator.start();
            }
        });
    }

    @Override
    public final void onClick(View v) {
        // Only the action button registers this view as its click listener.
        if (v.equals(actionButton)) {
            if (listener != null) {
                listener.onActionClick();
            }
        }
    }

    public final void setListener(@Nullable CouponViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final ViewGroup getContentView() {
        return rootView;
    }

    private void bindViews(ViewGroup rootView) {
        cardView = rootView.findViewById(R.id.ksad_coupon_dialog_card);
        bgImageView = rootView.findViewById(R.id.ksad_coupon_dialog_bg);
        titleView = rootView.findViewById(R.id.ksad_coupon_dialog_title);
        contentView = rootView.findViewById(R.id.ksad_coupon_dialog_content);
        descView = rootView.findViewById(R.id.ksad_coupon_dialog_desc);
        actionButton = rootView.findViewById(R.id.ksad_coupon_dialog_btn_action);

        actionButton.setOnClickListener(CouponDialogView.this);
    }

    private void bindCoupon(CouponData couponData) {
        // With no coupon, the views keep whatever text the layout gives them.
        if (couponData == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(couponData.getTitle());
        }
        if (contentView != null) {
            contentView.setText(couponData.getPrefixedValue(rootView.getContext()));
        }
        if (descView != null) {
            descView.setText(couponData.getDescription());
        }
        if (actionButton != null) {
            actionButton.setText(couponData.getActionWords());
        }
    }

    public interface CouponViewListener {
        void onActionClick();

        void onDismiss();
    }

    /**
     * Display texts copied from one coupon entry; the description comes from a format string and
     * the base value.
     */
    public static final class CouponData {
        private CharSequence title;
        private CharSequence valueText;
        private CharSequence descText;
        private CharSequence actionWords;

        @Nullable
        public static CouponData fromTemplate(AdTemplate template) {
            AdProductInfo productInfo = AdInfoUtils.getAdProductInfo(AdInfoHelper.getAdInfo(template));
            if (productInfo != null) {
                final List<CouponInfo> couponList = productInfo.couponList;
                if (couponList != null && couponList.size() > 0) {
                    return fromCouponInfo(productInfo.couponList.get(0));
                }
            }
            return null;
        }

        @Nullable
        private static CouponData fromCouponInfo(CouponInfo couponInfo) {
            if (couponInfo == null) {
                return null;
            } else {
                return new CouponData(couponInfo);
            }
        }

        private CouponData(@NonNull CouponInfo couponInfo) {
            this.title = couponInfo.displayTitle;
            this.valueText = couponInfo.displayValue;
            // TextUtils.isEmpty is true for null as well as empty text, so a missing base gives an
            // empty description.
            if (!TextUtils.isEmpty(couponInfo.displayBase)) {
                this.descText = String.format(StringUnmasker.unmask(new byte[]{}, 201), couponInfo.displayBase);
            } else {
                this.descText = "";
            }
            this.actionWords = couponInfo.displayActionWords;
        }

        public final CharSequence getTitle() {
            return title;
        }

        public final CharSequence getDescription() {
            return descText;
        }

        public final CharSequence getActionWords() {
            return actionWords;
        }

        public final CharSequence getPrefixedValue(Context context) {
            final Resources resources = context.getResources();
            // The prefix size comes from a dimension resource in pixels and is applied as an
            // absolute size span.
            final int pixel = resources.getDimensionPixelSize(R.dimen.ksad_coupon_dialog_value_prefix_text_size);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pixel);
            SpannableString spannableString = new SpannableString(new StringBuilder(StringDecoder.decode(new byte[]{}, 245))
                    .append(valueText)
                    .toString());
            // Only the first character (the prefix) gets the smaller size
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * These static accessors let the anonymous listeners and runnables reach instance state;
     * enterAnimation and alphaAnimation ignore their CouponDialogView argument.
     */
    public static CouponViewListener getListener(CouponDialogView couponDialogView) {
        return couponDialogView.listener;
    }

    public static View getCardView(CouponDialogView couponDialogView) {
        return couponDialogView.cardView;
    }

    public static ImageView getBgImageView(CouponDialogView couponDialogView) {
        return couponDialogView.bgImageView;
    }

    public static Animator enterAnimation(CouponDialogView couponDialogView, View target) {
        return buildEnterAnimation(target);
    }

    public static void runExitAnimation(CouponDialogView couponDialogView) {
        couponDialogView.startExitAnimation();
    }

    /**
     * Called once per bind from the delayed runnable; when the exit set ends, onDismiss is called,
     * which in the fragment dismisses the dialog.
     */
    private void startExitAnimation() {
        // Finish self.
        final Animator exitAnimator = buildExitAnimation(cardView);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                exitAnimator.removeListener(this);
                if (getListener(CouponDialogView.this) != null) {
                    getListener(CouponDialogView.this).onDismiss();
                }
            }
        });
        exitAnimator.start();
    }

    public static Animator alphaAnimation(CouponDialogView couponDialogView, ImageView bgImageView, long duration) {
        return buildAlphaAnimation(bgImageView, duration);
    }

    private Animator buildExitAnimation(View animTargetView) {
        // Two properties fall from 1 to 0 on this curve, alongside an optional move toward the
        // start position.
        final Interpolator exitInterpolator = PathInterpolatorCompat.create(0.89f, 0.02f, 0.72f, 1.0f);
        final ObjectAnimator primaryAnimator = ObjectAnimator.ofFloat(animTargetView,
                StringUnmasker.unmask(new byte[]{}, 101), 1, 0);
        final ObjectAnimator secondaryAnimator = ObjectAnimator.ofFloat(animTargetView,
                StringDecoder.decode(new byte[]{}, 10), 1, 0);

        primaryAnimator.setInterpolator(exitInterpolator);
        secondaryAnimator.setInterpolator(exitInterpolator);

        // move back towards the start position, if one was given
        ObjectAnimator offsetAnimator0 = null;
        ObjectAnimator offsetAnimator1 = null;

        int[] targetLocation = null;
        // The move is added only when a start position with at least two entries exists and the
        // card's location can be read; otherwise the set plays without it.
        if (startPosition != null && startPosition.length >= 2
                && (targetLocation = ViewUtils.getLocation(animTargetView)) != null) {

            final Interpolator moveInterpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.83f, 1.0f);
            // A single value animates from the property's current value to that end value; for
            // example, start (100, 1800) and card at (60, 600) give offsets of 40 and 1200.
            offsetAnimator0 = ObjectAnimator.ofFloat(animTargetView,
                    StringUnmasker.unmask(new byte[]{}, 62), startPosition[0] - targetLocation[0]);
            offsetAnimator1 = ObjectAnimator.ofFloat(animTargetView,
                    StringDecoder.decode(new byte[]{}, 231), startPosition[1] - targetLocation[1]);

            offsetAnimator0.setInterpolator(moveInterpolator);
            offsetAnimator1.setInterpolator(moveInterpolator);
        }

        // Holds this property at 1, then drops it to 0, so this part changes later than the rest.
        final ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(animTargetView,
                StringDecoder.decode(new byte[]{}, 15), 1, 1);
        holdAnimator.setDuration(200);
        final ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(animTargetView,
                StringDecoder.decode(new byte[]{}, 238), 1, 0);
        dropAnimator.setDuration(200);
        AnimatorSet holdThenDropSet = new AnimatorSet();
        holdThenDropSet.playSequentially(holdAnimator, dropAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration is applied to its child animations in place of their own durations.
        animatorSet.setDuration(500L);
        if (offsetAnimator0 != null) {
            animatorSet.playTogether(primaryAnimator, secondaryAnimator, holdThenDropSet, offsetAnimator0, offsetAnimator1);
        } else {
            animatorSet.playTogether(primaryAnimator, secondaryAnimator, holdThenDropSet);
        }
        return animatorSet;
    }

    private static Animator buildAlphaAnimation(ImageView bgImageView, long duration) {
        // Starts from the image's current alpha, so a partly faded background continues from where
        // it is down to 0.
        final float alpha = bgImageView.getAlpha();
        ObjectAnimator animator = ObjectAnimator.ofFloat(bgImageView, StringUnmasker.unmask(new byte[]{}, 244), alpha, 0f);
        animator.setDuration(duration);
        return animator;
    }

    private static Animator buildEnterAnimation(View animTargetView) {
        // Two properties rise from 0 to 1 together over 300 ms, and the caller attaches its end
        // listener to this set.
        final ObjectAnimator firstEnterAnimator = ObjectAnimator.ofFloat(animTargetView, StringDecoder.decode(new byte[]{}, 234), 0, 1);
        final ObjectAnimator secondEnterAnimator = ObjectAnimator.ofFloat(animTargetView, StringUnmasker.unmask(new byte[]{}, 220), 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.playTogether(firstEnterAnimator, secondEnterAnimator);
        return animatorSet;
    }
}

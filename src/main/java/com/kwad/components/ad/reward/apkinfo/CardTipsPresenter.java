/*
 * Shows a card tip inside a reward screen, fills its title from the ad template's tips info, and
 * plays a timed slide, hold and fade-style animation on it. initView must run first: it binds the
 * root view through the base class and finds the title view, which bind and playAnimation both
 * read. playAnimation builds a three-step sequence, starts it after a 500 ms delay, and reports
 * completion through EndCallback. Clicks on the root are forwarded to the reward presenter
 * context.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.protect.strings.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AsyncTask2;

import strings.runtime.cipher.core.StringCipher;

public final class CardTipsPresenter extends BaseTipsView implements View.OnClickListener {
    private RewardPresenterContext rewardPresenter;
    private TextView titleView;

    public CardTipsPresenter(RewardPresenterContext rewardPresenterContext) {
       super();
       this.rewardPresenter = rewardPresenterContext;
    }

    private static Animator createAnimator(View view) {
        if (view == null) {
            return null;
        }
        // The resource offset is negated in the first step, so the view moves by minus this many
        // pixels on the animated property.
        int translationY = view.getContext().getResources().getDimensionPixelSize(R.dimen.ksad_live_card_tips_animation_y);
        // Control points (0, 0, 0.58, 1) give an ease-out curve, shared by the first and last
        // steps; the middle step gets none set here.
        Interpolator CubicBezier = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator ObjectAnimatorTranslationAction = ObjectAnimator.ofFloat(view, StringCipher.decode(new byte[]{}, 70), new float[]{-translationY}).setDuration(500L);
        ObjectAnimatorTranslationAction.setInterpolator(CubicBezier);
        // Going from 1.0 to 1.0 changes nothing, so this step only holds the view for 2500 ms; the
        // steps total 500 + 2500 + 500 = 3500 ms.
        ObjectAnimator ObjectAnimatorShowAction = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 41), new float[]{1.0f, 1.0f}).setDuration(2500L);
        ObjectAnimator ObjectAnimatorHideAction = ObjectAnimator.ofFloat(view, StringCipher.decode(new byte[]{}, 120), new float[]{0.0f}).setDuration(500L);
        ObjectAnimatorHideAction.setInterpolator(CubicBezier);
        set.playSequentially(ObjectAnimatorTranslationAction, ObjectAnimatorShowAction, ObjectAnimatorHideAction);
        return set;
    }

    public final void playAnimation(final EndCallback endCallback, long timeMillis) {
        final Animator animatorCreateAnimator = createAnimator(this.rootView);
        // A null animator means rootView is null, i.e. initView has not bound a view, so the
        // caller is told at once that nothing will play.
        if (animatorCreateAnimator == null) {
            endCallback.onAnimationFinished();
        } else {
            // On cancel, Android's Animator calls onAnimationCancel and then onAnimationEnd, so
            // the callback can run twice in that case.
            animatorCreateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    if (endCallback != null) {
                        endCallback.onAnimationFinished();
                    }
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (endCallback != null) {
                        endCallback.onAnimationFinished();
                    }
                }
            });
            // Start the animation after a fixed delay
            this.rootView.postDelayed(new AsyncTask2() {
                @Override
                public final void doTask() {
                    animatorCreateAnimator.start();
                }
            }, 500L);
        }
    }

    public final void initView(ViewGroup viewGroup) {
        super.bindView(viewGroup, R.id.ksad_card_tips_view, R.id.ksad_card_tips_root);
        // Keeps the first lookup when initView runs again on the same instance.
        if (this.titleView == null) {
            this.titleView = (TextView) this.rootView.findViewById(R.id.ksad_card_tips_title);
        }
        this.rootView.setOnClickListener(this);
    }

    @Override
    public final ViewGroup getRootView() {
        return this.rootView;
    }

    @Override
    public final void onClick(View view) {
        // Only the root registers this listener, so this check passes just for clicks on the card
        // itself.
        if (view.equals(this.rootView)) {
            this.rewardPresenter.handleClick(1, this.rewardPresenter.mContext, 1, 1);
        }
    }

    public interface EndCallback {
        void onAnimationFinished();
    }

    @Override
    public final void bind(TipsData tipsData) {
        String text;
        super.bind(tipsData);
        AdTemplate adTemplateFromAdModel = tipsData.getAdTemplate();
        // Leaves the current title text unchanged when the template, its tips title or the title
        // view is missing, so calling bind before initView sets no text.
        if (adTemplateFromAdModel == null || (text = AdTemplateHelper.getTipsInfo(adTemplateFromAdModel).title) == null || this.titleView == null) {
            return;
        }
        this.titleView.setText(text);
    }
}

/*
 * Shows a clickable tip above the reward action bar and opens the playable ad when the tip is
 * tapped. onBind inflates the tip once and sets its bottom margin. With a JS action bar the margin
 * comes from a fixed height; otherwise onActionBarShown supplies the bar's layout params and keeps
 * a weak reference to the bar. show() logs one impression, recomputes the margin, makes the tip
 * visible and can start the entry animation after a delay. When the play-end page appears, the tip
 * is hidden.
 */
package com.kwad.components.ad.reward.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.guard.strings.decode.StringDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.listener.PlayEndListener;
import com.kwad.components.ad.reward.listener.PlayEndListenerAdapter;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.mvp.MvpContext;
import com.kwad.sdk.widget.AnimatorCompat;

import java.lang.ref.WeakReference;

import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.TextBuilder;

public final class PlayablePreTipsPresenter extends BasePresenter
        implements View.OnClickListener, ActionBarListener {

    private BindData rewardPresenter;
    private ViewGroup preTipsView;
    private ImageView icon;
    private TextView preTipsText;

    /**
     * Duration in milliseconds set on the whole AnimatorSet in createShowAnimator, so it applies
     * to all of its child animations.
     */
    private static long DURATION = 300;
    /**
     * Set in onCreate from config, together with autoShow, which is true only when auto show is
     * not blocked and is enabled.
     */
    private float displayDelay;
    private boolean autoShow;
    /**
     * Weak so the presenter does not keep the action bar view alive. Written in onActionBarShown
     * and read by show() and applyBottomMargin.
     */
    private WeakReference<View> actionBarView;

    /**
     * Keeps reportExposure to at most one impression per presenter instance, however many times
     * show() runs.
     */
    private boolean exposureReported = false;

    public PlayablePreTipsPresenter(BindData rewardPresenter) {
        this.rewardPresenter = rewardPresenter;
    }

    /**
     * Used from the anonymous Runnable in show(). Each call builds a new AnimatorSet rather than
     * reusing one.
     */
    public static Animator getShowAnimator(PlayablePreTipsPresenter presenter) {
        return presenter.createShowAnimator();
    }

    public void show(boolean animate) {
        if (preTipsView == null) {
            return;
        }
        // Returning while already visible skips both the impression report and a second animation,
        // so repeated calls do nothing.
        if (preTipsView.getVisibility() == View.VISIBLE) {
            return;
        }

        reportExposure();
        // Recomputes the margin from the bar's current params, since the bar's size may have
        // changed after onActionBarShown ran.
        if (actionBarView != null && actionBarView.get() != null) {
            ViewGroup.LayoutParams actionBarLayoutParams = actionBarView.get().getLayoutParams();
            applyBottomMargin(actionBarLayoutParams);
        }

        preTipsView.setVisibility(View.VISIBLE);
        if (!animate) {
            return;
        }
        // The animation starts 2000 ms after the tip becomes visible. Nothing cancels this
        // runnable if hide() runs first.
        preTipsView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                getShowAnimator(PlayablePreTipsPresenter.this).start();
            }
        }, 2000);

    }

    public void hide() {
        if (preTipsView == null) {
            return;
        }
        preTipsView.setVisibility(View.GONE);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Inflates only once. A ViewStub is replaced by its layout when inflated, so if the stub
        // is not found the code looks for the inflated root by id instead.
        if (preTipsView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_playable_pre_tips_stub);
            if (viewStub != null) {
                preTipsView = (ViewGroup) viewStub.inflate();
            } else {
                preTipsView = (ViewGroup) findViewById(R.id.ksad_playable_pre_tips_root);
            }

            initView();
        }

        // A JS action bar sends no listener callback, so plain params with the dimension height
        // stand in for it. Plain LayoutParams is not a MarginLayoutParams, so the margin becomes
        // that height plus the default margin.
        if (rewardContext.isJsActionBar()) {
            int actionBarHeight =
                    preTipsView.getResources().getDimensionPixelSize(R.dimen.ksad_reward_js_actionbar_height);
            applyBottomMargin(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight));
        } else {
            rewardContext.actionBarControl.addActionBarListener(this);
        }

        // Registered on every bind and removed in onUnbind, so the end page always hides the tip.
        rewardContext.addPlayEndPageListener(mPlayEndPageListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        rewardContext.removePlayEndPageListener(mPlayEndPageListener);
        // Also runs when the JS branch never registered this listener.
        rewardContext.actionBarControl.removeActionBarListener(this);
    }

    @Override
    public void onClick(final View view) {
        if (preTipsView != null) {
            hide();
        }
        // Hides the tip, asks RewardManager to show the playable with a non-auto pendant source,
        // then logs a click. The click uses element id 192, the same id as the impression.
        RewardManager.getInstance().requestShowPlayable(PlayableSource.PENDANT_CLICK_NOT_AUTO);
        AdLogReporter.reportClick(((MvpContext) rewardContext).mAdTemplate, null,
                new AdLogBuilder().setElementId(192).setWatchDuration(rewardContext.playController.getPlayDuration()));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        float delay = RewardConfig2.getPreTipsDisplayDelay();
        displayDelay = delay;
        autoShow = !RewardConfig2.isPreTipsAutoShowBlocked() && RewardConfig2.isPreTipsAutoShowEnabled();
    }

    private PlayEndListener mPlayEndPageListener = new PlayEndListenerAdapter() {
        @Override
        public final void onPlayEndPageShow() {
            hide();
        }
    };

    @Override
    public void onActionBarShown(RewardActionBarControl.ShowActionBarResult result, View view) {
        // Stored before the margin is computed so that applyBottomMargin can fall back to the
        // view's measured height.
        actionBarView = new WeakReference<>(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        String tag = StringDecoder.decode(new byte[]{}, 32);
        // Debug log of the result and the bar's height and width.
        TextBuilder.logDebugWithIndex(new StringBuilder(TextDecoder.decode(new byte[]{}, 171)).append(result)
                .append(StringDecoder.decode(new byte[]{}, 101)).append(lp.height)
                .append(StringDecoder.decode(new byte[]{}, 63)), lp.width, tag);
        applyBottomMargin(lp);

    }

    // Places the tips above the action bar described by the given layout params.
    private void applyBottomMargin(ViewGroup.LayoutParams lp) {
        // Null params leave the current margin unchanged.
        if (lp == null) {
            return;
        }
        ViewGroup.LayoutParams preTipsLayoutParams = preTipsView.getLayoutParams();
        // The margin is set only when the tip's own params support margins. Otherwise nothing
        // changes.
        if (preTipsLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams preTipsMarginLayoutParams =
                    (ViewGroup.MarginLayoutParams) preTipsLayoutParams;
            // A bar height of MATCH_PARENT is treated as having no bar below the tip, so a
            // separate fixed margin is used.
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                preTipsMarginLayoutParams.bottomMargin = preTipsView.getResources().getDimensionPixelSize(
                        R.dimen.ksad_reward_playable_pre_tips_margin_bottom_without_actionbar);
            } else {
                int defaultBottomMargin = preTipsView.getResources()
                        .getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom);

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                    View actionBar = actionBarView == null ? null : actionBarView.get();
                    // A non-positive height such as WRAP_CONTENT (-2) falls back to the bar's
                    // measured height. For example, a measured 120, a bar margin of 20 and a
                    // default of 16 give a bottomMargin of 156. With no view, the raw lp.height is
                    // added instead.
                    int actionBarHeight = lp.height > 0 || actionBar == null ? lp.height : actionBar.getHeight();

                    preTipsMarginLayoutParams.bottomMargin =
                            actionBarHeight + marginLayoutParams.bottomMargin + defaultBottomMargin;
                } else {
                    // For example, a JS bar height of 150 plus a default of 16 gives 166.
                    preTipsMarginLayoutParams.bottomMargin = lp.height + defaultBottomMargin;
                }
            }

            // Reassigning the params is what makes the view lay itself out again with the new
            // margin.
            preTipsView.setLayoutParams(preTipsMarginLayoutParams);
        }
    }

    private void initView() {
        if (preTipsView == null) {
            return;
        }
        icon = preTipsView.findViewById(R.id.ksad_playabel_pre_tips_icon);
        // setBackgroundColor leaves a ColorDrawable as the background, which createShowAnimator
        // relies on for its color animation.
        icon.setBackgroundColor(getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg));
        preTipsText = preTipsView.findViewById(R.id.ksad_playabel_pre_tips_text);
        // The whole container is the click target, not only the icon or the text.
        preTipsView.setOnClickListener(this);
    }

    private Animator createShowAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        float transX = getContext().getResources().getDimension(R.dimen.ksad_reward_playable_pre_tips_transx);
        // Given a single value, the animator goes from the property's current value to transX.
        ObjectAnimator containerAnim = ObjectAnimator.ofFloat(preTipsView, TextDecoder.decode(new byte[]{}, 130), transX);
        Drawable background = icon.getBackground();
        ValueAnimator colorAnim = null;
        // The icon color animation is built only when the background is a ColorDrawable.
        if (background instanceof ColorDrawable) {
            final ColorDrawable colorBackground = (ColorDrawable) background;
            int colorFrom =
                    getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg);
            int colorTo = getContext().getResources().getColor(R.color.ksad_reward_main_color);
            // ARGB interpolation from the icon background color to the main color. The listener
            // writes each frame's color into the drawable.
            colorAnim = AnimatorCompat.ofArgb(colorFrom, colorTo);

            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int color = (int) animator.getAnimatedValue();
                    colorBackground.setColor(color);
                }
            });
        }
        // Animates a text property from 0 to 1 alongside the other two animations.
        ObjectAnimator textAnim = ObjectAnimator.ofFloat(preTipsText, StringDecoder.decode(new byte[]{}, 100), 0, 1);

        animatorSet.playTogether(containerAnim, colorAnim, textAnim);
        animatorSet.setDuration(DURATION);
        return animatorSet;
    }

    /**
     * The flag is set only after the report call returns, so a throw leaves it false and the next
     * show() tries again.
     */
    private synchronized void reportExposure() {
        if (exposureReported) {
            return;
        }

        AdLogReporter.reportImpression(((MvpContext) rewardContext).mAdTemplate, null,
                new AdLogBuilder().setElementId(192).setWatchDuration(rewardContext.playController.getPlayDuration()));
        exposureReported = true;
    }
}

/*
 * Plays a looping animation on an install card that swaps a start button and an install button,
 * with both sized to the container view. The constructor looks up the three views under the root
 * view. On first use, start() builds a single AnimatorSet from the container's measured size and
 * runs it. The set's end listener posts a restart on the main handler 1600 ms later. The cancelled
 * flag and pendingRunnable are shared by start(), that listener and cancelAnimation();
 * cancelAnimation() stops the current run and withdraws a queued restart, while markCancelled()
 * only stops the next replay.
 */
package com.kwad.components.ad.installcard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.kwad.components.ad.widget.tailframe.appbar.SimpleAnimatorListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.utils.MainHandlerUtils;

import obfuscation.strings.runtime.decoder.primary.StringDecoder;

public final class InstallCardAnimator {
    private View rootView;
    private Button installButton;
    private Button startButton;
    private View container;
    /**
     * Stays null until start() sees a nonzero container size, then is reused by every later
     * start() and cancelAnimation() call.
     */
    @Nullable
    private Animator animator;

    /**
     * Read by the set's end listener: true stops the delayed replay. cancelAnimation() and
     * markCancelled() set it, and start() clears it.
     */
    private boolean cancelled = false;

    /**
     * Created on the first natural end and reused for every replay, so cancelAnimation() can
     * remove the one queued restart by passing this same object.
     */
    private Runnable pendingRunnable;


    public InstallCardAnimator(View rootView) {
        this.rootView = rootView;
        initView();
    }

    /**
     * Animates a float property of the view from 1 to 0 over the given duration. It uses the cubic
     * ease-out curve (0, 0, 0.58, 1).
     */
    private static Animator createFadeOut(final View view, long duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 3), 1f, 0f);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
        return alphaAnimator;
    }

    private static Animator createExpandAnimator(final View view, final float width, final float height,
                                                 long duration) {
        // Width follows height at a fixed ratio so the view keeps the container's shape while it
        // grows. For example, a 300x100 container gives ratio 3, so h = 50 yields w = 150 and half
        // the base text size.
        float ratio = width / height;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, height);
        animator.setDuration(duration);
        animator.setInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
        final float textSize = view.getResources().
                getDimension(R.dimen.ksad_reward_apk_info_card_actionbar_text_size);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float h = (Float) animation.getAnimatedValue();
                float w = ratio * h;
                // Guards the division that scales text size by h / height; start() already rejects
                // a zero height.
                if (height != 0) {
                    float newTextSize = (h / height) * textSize;
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
                    }
                }
                // Without layout params, only the text size changes; the int casts truncate
                // fractional pixels.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = (int) h;
                    params.width = (int) w;
                    view.setLayoutParams(params);
                }
            }
        });
        return animator;
    }

    /**
     * Runs five steps in sequence: start fades, install grows from 0x0 to full size, a hold,
     * install fades, start grows. With start()'s values this takes 200 + 200 + 1600 + 200 + 200 =
     * 2400 ms.
     */
    private static Animator createInstallAnimator(final View startView, final View installView, int width, int height,
                                                  long stayDuration, long animeDuration) {
        // Step1: 淡出开始按钮
        Animator startFadeOutAnimator = createFadeOut(startView, animeDuration);

        // Step2: 展开安装按钮
        Animator installToContainerAnimator =
                createExpandAnimator(installView, width, height, animeDuration);
        installToContainerAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After fading, the start view is made opaque again but collapsed to 0x0. It stays
                // hidden until step five grows it back from zero height at full alpha.
                startView.setAlpha(1f);
                ViewGroup.LayoutParams params = startView.getLayoutParams();
                if (params != null) {
                    params.width = 0;
                    params.height = 0;
                    startView.setLayoutParams(params);
                }
            }
        });

        // Step3: 展示安装按钮，停留1600ms
        Animator installStayAnimator = ObjectAnimator.ofFloat(installView,
                com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 10), 1f, 1f);
        // Animating from 1 to 1 changes nothing visible; this animator only holds the install
        // button on screen for stayDuration.
        installStayAnimator.setDuration(stayDuration);

        // Step4: 淡出安装按钮
        Animator installFadeOutAnimator = createFadeOut(installView, animeDuration);

        // Step5: 开始按钮展开
        Animator startExpandAnimator = createExpandAnimator(startView, width, height, animeDuration);
        // Each child starts only when the previous one ends, which is why the collapse listener on
        // the install expansion runs before the hold.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(startFadeOutAnimator, installToContainerAnimator, installStayAnimator,
                installFadeOutAnimator, startExpandAnimator);
        return set;
    }

    /**
     * start() uses container without a null check, so these ids must exist in rootView's layout.
     */
    private void initView() {
        installButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        startButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        container = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
    }


    public final void start() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 181),
                com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 105));
        int height = container.getHeight();
        int width = container.getWidth();
        // Returning before layout leaves animator null, so a later call after measurement can
        // build it. The size captured at that first build is kept even if the container is resized
        // later.
        if (height == 0 || width == 0) return;
        if (animator == null) {
            animator = createInstallAnimator(startButton, installButton,
                    width, height, 1600L, 200L);
            // 播放结束后延迟1600ms重新播放，直到被取消
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public final void onAnimationEnd(final Animator animation) {
                    // Set by markCancelled() or cancelAnimation(); the run that just ended is then
                    // the last one.
                    if (cancelled) {
                        return;
                    }
                    if (pendingRunnable == null) {
                        pendingRunnable = new Runnable() {
                            @Override
                            public final void run() {
                                animation.start();
                            }
                        };
                    }
                    // The 1600 ms gap after each 2400 ms pass gives a 4000 ms cycle.
                    MainHandlerUtils.postDelayed(pendingRunnable, null, 1600L);
                }
            });
        }
        Logger2.d(StringDecoder.decode(new byte[]{}, 8),
                StringDecoder.decode(new byte[]{}, 3) + animator.isStarted());
        // Skips start() on a set that is already running, so repeated calls do not restart it
        // partway through.
        if (!animator.isStarted()) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 31),
                    com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 144));
            animator.start();
        }
        // Cleared after starting, so a flag left by an earlier cancel no longer blocks the next
        // replay.
        cancelled = false;
    }

    public final void destroy() {
        cancelAnimation();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            // cancel() fires the end listener while cancelled is still false, so a restart may be
            // posted here. The removeCallbacks step below withdraws it.
            animator.cancel();
            animator.removeAllListeners();
            cancelled = true;
        }
        if (pendingRunnable != null) {
            MainHandlerUtils.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * Leaves the current pass running; when it ends, the listener returns without posting a
     * replay.
     */
    public final void markCancelled() {
        cancelled = true;
    }

}

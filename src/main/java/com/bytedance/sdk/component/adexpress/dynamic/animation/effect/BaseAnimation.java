/*
 * Base for the view animations: each subclass builds its ObjectAnimators in createAnimators, which
 * the constructor calls once params and view are set. applyConfig gives every animator the shared
 * delay, repeat count, repeat mode, interpolator and a one-shot listener that makes the view
 * visible. startAnimations starts them and, when a pause duration is set, pauses on every repeat
 * and schedules a ResumeTask. Those scheduled futures are kept in a set that cancel walks, so
 * cancel also stops pending resumes.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.stringguard.runtime.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Animatable;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import obfuscator.runtime.strings.codec.impl.TextDecoder;

public abstract class BaseAnimation implements Animatable {
    /**
     * Public fields are read directly by subclasses inside createAnimators.
     */
    public View view;
    public AnimationParams params;
    public List<ObjectAnimator> animators;

    /**
     * Holds futures of pending resumes; entries are added on repeat and removed once a resume has
     * been posted.
     */
    private Set<ScheduledFuture<?>> scheduledTasks;

    public BaseAnimation(View view, AnimationParams params) {
        this.view = view;
        this.params = params;
        scheduledTasks = new HashSet<>();
        // Runs after view and params are assigned, because subclasses read both while building
        // their animators.
        animators = createAnimators();
    }

    public abstract List<ObjectAnimator> createAnimators();

    public void startAnimations() {
        if (animators == null) return;

        for (ObjectAnimator animator : animators) {
            animator.start();
            // Pausing only happens between cycles: the listener acts on repeat, so with a repeat
            // count of 1 (no repeats) it never fires.
            if (params.getPauseDuration() > 0) {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        animator.pause();
                        ResumeTask resumeTask = new ResumeTask(animator);
                        // Pause duration is in seconds; 1.5 gives a 1500 ms delay before the
                        // resume.
                        ScheduledFuture<?> schedule = ExecutorHelper.schedule(resumeTask, (long) (params.getPauseDuration() * 1000), TimeUnit.MILLISECONDS);
                        // The future is handed back to the task so it can remove its own entry
                        // from the set when it runs.
                        resumeTask.setFuture(schedule);
                        getScheduledTasks(BaseAnimation.this).add(schedule);
                    }
                });
            }

        }
    }

    public static Set<ScheduledFuture<?>> getScheduledTasks(BaseAnimation animation) {
        return animation.scheduledTasks;
    }

    /**
     * Inner class so it can reach the enclosing animation's scheduled set.
     */
    public class ResumeTask implements Runnable {
        public ObjectAnimator animator;
        public ScheduledFuture<?> future;

        public ResumeTask(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {

            // The resume is posted to the current manager's handler instead of running on the
            // scheduler thread; when no current instance exists, nothing resumes and the future
            // stays in the set.
            if (AdExpressManager.getInstance().getCurrent() != null) {
                AdExpressManager.getInstance().getCurrent().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        animator.resume();
                    }
                });

                if (future != null) {
                    getScheduledTasks(BaseAnimation.this).remove(future); // 移除任务引用
                }
            }
        }

        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }
    }

    @Override
    public void cancel() {
        if (animators == null) return;

        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // cancel(true) also interrupts a resume that is already running.
        for (ScheduledFuture<?> future : scheduledTasks) {
            future.cancel(true); // 取消任务
        }
    }

    public ObjectAnimator applyConfig(ObjectAnimator animator) {
        // Start delay is in seconds; 0.2 gives 200 ms.
        animator.setStartDelay((long) (params.getStartDelay() * 1000));
        // A count of N plays the animation N times, since the animator's count is extra repeats: 3
        // becomes 2. Zero or negative loops forever.
        if (params.getRepeatCount() > 0) {
            animator.setRepeatCount(params.getRepeatCount() - 1);
        } else {
            animator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        // Type picks repeat mode: two values play back and forth, any other value but the first
        // one restarts each cycle.
        if (TextDecoder.decode(new byte[]{}, 202).equals(params.getType())) {
            // repeat mode is left unchanged for this type
        } else if (StringDecoder.decode(new byte[]{}, 162).equals(params.getType())
                || StringDecoder.decode(new byte[]{}, 74).equals(params.getType())) {
            animator.setRepeatMode(ObjectAnimator.REVERSE);
        } else {
            animator.setRepeatMode(ObjectAnimator.RESTART);
        }

        // Only the first branch checks the interpolator field; the next two compare the type, and
        // anything unmatched falls to linear.
        if (StringDecoder.decode(new byte[]{}, 94).equals(params.getInterpolator())) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (StringDecoder.decode(new byte[]{}, 160).equals(params.getType())) {
            animator.setInterpolator(new AccelerateInterpolator());
        } else if (StringDecoder.decode(new byte[]{}, 178).equals(params.getType())) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            //默认线性插值器
            animator.setInterpolator(new LinearInterpolator());
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Visibility is set on the first frame with positive play time, so a view hidden
                // during its start delay appears only once motion begins.
                if (valueAnimator.getCurrentPlayTime() > 0) {
                    view.setVisibility(View.VISIBLE);
                    if (view.getParent() instanceof DynamicBaseWidgetImp) {
                        ((View) view.getParent()).setVisibility(View.VISIBLE);
                    }
                    // This clears every update listener on the animator, so the block runs once.
                    animator.removeAllUpdateListeners();
                }
            }
        });
        return animator;
    }
}

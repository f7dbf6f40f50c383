/*
 * Tracks the app's activity lifecycle and turns it into foreground and background transitions,
 * session-duration reports, usage timing and per-activity cleanup. Every callback except create
 * and save-state is reposted to a handler chosen once from settings, and its private handle method
 * runs later on that handler's looper thread. Posted handlers run one at a time in posting order.
 * Started activities are counted by their toString value to detect when the app goes to the
 * background. Resumed activities are remembered by hashCode, and destroy tasks are keyed by
 * hashCode. Only the destroy-task map is guarded by a lock, because addDestroyRunnable can be
 * called from any thread.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import com.OO.OoOO.o.OO;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.adexpress.ActivityLifecycleListener;
import com.bytedance.sdk.component.config.ConfigManager2;
import com.bytedance.sdk.component.storage.PreferenceService;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdRequestCounter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.monitor.state.AppStateMonitor;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock milliseconds of the first resume since the last session report; sent as the
     * session start by reportSessionTime.
     */
    public static long firstResumeTime;

    /**
     * Cleared by the session-report runnable, so the next resume after a stop starts a new session
     * time.
     */
    public static boolean firstResumeRecorded;

    /**
     * Wall-clock milliseconds written when a session report is sent, and used as that session's
     * end.
     */
    public static long lastStopTime;

    /**
     * Becomes true when the last started activity stops, and false when a not-yet-counted activity
     * starts; starts false, so the very first start sends no foreground notice.
     */
    private final AtomicBoolean inBackground = new AtomicBoolean(false);

    /**
     * Most recently resumed activity, held weakly; cleared on destroy only if it still points at
     * the destroyed instance.
     */
    private volatile WeakReference<Activity> currentActivityRef;

    /**
     * Hash codes are added on resume and removed only on destroy, never on pause.
     */
    private final HashSet<Integer> resumedActivityHashes = new HashSet<>();

    private volatile ResumeHook resumeHook;

    /**
     * Created lazily by getHandler; lifecycle callbacks arrive on the main thread, so the first
     * creation happens there.
     */
    private Handler mainHandler;

    /**
     * Single listener set by setForegroundListener; notified before the listener list.
     */
    private volatile ForegroundListener foregroundListener;

    /**
     * Receives the create, start, resume, pause, stop and destroy events after this tracker has
     * seen them.
     */
    private volatile Application.ActivityLifecycleCallbacks delegateCallbacks;

    /**
     * Held weakly so registration does not keep a listener alive; notified only on activity
     * destroy.
     */
    private volatile CopyOnWriteArrayList<WeakReference<ActivityLifecycleListener>>
            adViewListeners = new CopyOnWriteArrayList<>();

    private volatile CopyOnWriteArrayList<ActivityLifecycleTracker.ForegroundListener>
            foregroundListeners = new CopyOnWriteArrayList<>();

    /**
     * toString keys of activities started and not yet stopped; an empty list after a stop means
     * the app is in the background.
     */
    private final ArrayList<String> startedActivities = new ArrayList<>();

    /**
     * Destroy tasks keyed by activity hashCode; every access synchronizes on this object.
     */
    private SparseArray<Set<Runnable>> pendingRunnables = new SparseArray<>();

    /**
     * Weak reference to the activity from the latest stop; a later start of the same instance
     * triggers reportRecentLaunch.
     */
    private volatile WeakReference<Activity> lastStoppedActivity;

    /**
     * Static entry points that the posted runnables call to reach the private handlers.
     */
    public static void dispatchDestroy(ActivityLifecycleTracker tracker, Activity activity) {
        tracker.handleActivityDestroyed(activity);
    }

    public static void dispatchPause(ActivityLifecycleTracker tracker, Activity activity) {
        tracker.handlePaused(activity);
    }

    public static void dispatchStop(ActivityLifecycleTracker tracker, Activity activity) {
        tracker.handleStopped(activity);
    }

    public static void dispatchResume(ActivityLifecycleTracker tracker, Activity activity) {
        tracker.handleResumed(activity);
    }

    public static void dispatchStart(ActivityLifecycleTracker tracker, Activity activity) {
        tracker.handleStarted(activity);
    }

    /**
     * The async or default handler is picked on the first call, and that choice stays for the
     * tracker's lifetime.
     */
    private Handler getHandler() {
        if (mainHandler == null) {
            if (AppContextHolder.getSettings().useAsyncLifecycle()) {
                mainHandler = HandlerUtils.getAsyncHandler();
            } else {
                mainHandler = HandlerUtils.getDefaultHandler();
            }
        }
        return mainHandler;
    }

    @Override
    public void onActivityCreated(@ForbidWrapParam Activity activity, Bundle savedInstanceState) {
        ResumeHook resumeHook = this.resumeHook;

        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(@ForbidWrapParam final Activity activity) {
        // Posting defers the work, and the runnable holds the activity strongly until it runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.dispatchStart(
                        ActivityLifecycleTracker.this, activity);
            }
        });
    }

    @Override
    public void onActivityResumed(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.dispatchResume(ActivityLifecycleTracker.this, activity);
            }
        });
    }

    @Override
    public void onActivityPaused(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.dispatchPause(
                        ActivityLifecycleTracker.this, activity);
            }
        });
    }

    @Override
    public void onActivityStopped(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.dispatchStop(ActivityLifecycleTracker.this, activity);
            }
        });
    }

    @Override
    public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.dispatchDestroy(
                        ActivityLifecycleTracker.this, activity);
            }
        });
    }

    /**
     * Runs the resume hook, then the delegate, then the config refresh, session start, request
     * counter, current-activity update and, unless the SDK is restricted, usage timing and launch
     * tracking.
     */
    private void handleResumed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            resumedActivityHashes.add(activity.hashCode());
        }

        if (resumeHook != null) {
            resumeHook.onResumed();
        }

        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityResumed(activity);
        }
        // Each handled resume notifies ConfigManager2 with the app context and an integer parsed
        // from a string constant.
        ConfigManager2.onNetworkChanged(AppContextHolder.getContext(),
                Integer.parseInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 235)));

        // Only the first resume after a session report sets the start time; later resumes in the
        // same session leave it alone.
        if (!firstResumeRecorded) {
            firstResumeTime = System.currentTimeMillis();
            firstResumeRecorded = true;
        }

        AdRequestCounter.update();

        // A null activity still replaces the reference, which then yields null.
        currentActivityRef = new WeakReference<>(activity);

        if (!(AdSdkManager.getInstance().isRestricted())) {
            if (activity != null && activity.getComponentName() != null) {
                UsageStats.getInstance().startTiming(activity.getComponentName().getClassName());
            }
            if (activity != null && activity.getIntent() != null) {
                LaunchTracker.getInstance().trackLaunch(activity.getIntent());
            }
        }
    }

    /**
     * Stops the usage timer that handleResumed started under the same component class name, unless
     * the SDK is restricted.
     */
    private void handlePaused(@ForbidWrapParam Activity activity) {
        ResumeHook resumeHook = this.resumeHook;
        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityPaused(activity);
        }
        if (!(AdSdkManager.getInstance().isRestricted())) {
            if (activity != null && activity.getComponentName() != null) {
                UsageStats.getInstance().stopTiming(activity.getComponentName().getClassName());
            }
        }
    }

    public WeakReference<Activity> getCurrentActivity() {
        return currentActivityRef;
    }

    /**
     * Returns defaultVal when no activity was resumed, when it has been collected or when it has
     * no window; otherwise returns whether its decor view has window focus.
     */
    public boolean hasWindowFocus2(boolean defaultVal) {
        WeakReference<Activity> activityRef = this.currentActivityRef;
        if (activityRef == null) {
            return defaultVal;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return defaultVal;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return defaultVal;
        }
        View decorView = window.getDecorView();
        return decorView.hasWindowFocus();
    }

    /**
     * Expects a non-null activity, because its toString is used as the key.
     */
    private void handleStarted(@ForbidWrapParam Activity activity) {
        // The foreground notice is sent before the activity is counted, so listeners hear it once
        // per return from the background.
        if (inBackground.get()) {
            notifyForegroundChanged(true);
        }
        // A second start of an instance already counted changes nothing, so each instance is
        // counted once.
        if (!startedActivities.contains(activity.toString())) {
            startedActivities.add(activity.toString());
            inBackground.set(false);
            AppStateMonitor.onActivityStarted();
        }

        // Matches only the same instance that stopped most recently, compared by reference.
        if (lastStoppedActivity != null && lastStoppedActivity.get() != null
                && lastStoppedActivity.get() == activity) {
            reportRecentLaunch();
        }

        ResumeHook resumeHook = this.resumeHook;
        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityStarted(activity);
        }

        ScreenUtils2.initCompatState(activity);
    }

    /**
     * Example: A and B start, giving [A, B]; B stops, leaving [A] and no change; A stops, leaving
     * [], so the tracker marks background and notifies listeners. A stop for an uncounted activity
     * leaves the state as it is.
     */
    private void handleStopped(@ForbidWrapParam Activity activity) {
        if (startedActivities.contains(activity.toString())) {
            startedActivities.remove(activity.toString());
            if (startedActivities.size() == 0) {
                inBackground.set(true);
                AppStateMonitor.onAllActivitiesStopped();
                notifyForegroundChanged(false);
            }
        }
        // Recorded for every stop, counted or not.
        lastStoppedActivity = new WeakReference<>(activity);
        ResumeHook resumeHook = this.resumeHook;
        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityStopped(activity);
        }
        // Session reporting and the preference flush run on every stop, not only on the last one.
        reportSessionTime();
        AutoService.get(PreferenceService.class)
                .flush();
    }

    /**
     * Sends nothing when the SDK is restricted or isForeground() is false. Otherwise, on a
     * ThreadHelper thread, it ends the session, sends start and end in whole seconds and clears
     * AdStats.startFlag.
     */
    private void reportSessionTime() {
        if (AdSdkManager.getInstance().isRestricted()) {
            return;
        }

        if (isForeground()) {
            ThreadHelper.post(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 30)) {
                @Override
                public void run() {
                    // Cleared first so the next resume records a fresh start time.
                    ActivityLifecycleTracker.firstResumeRecorded = false;
                    ActivityLifecycleTracker.lastStopTime = System.currentTimeMillis();
                    // Flag is 1 when startFlag was already false and 0 when it was still set,
                    // which is only before its first report.
                    int flag = !AdStats.startFlag.get() ? 1 : 0;
                    // Integer division truncates, for example 125900 ms becomes 125 s.
                    EventReporter.getInstance().reportDuration(ActivityLifecycleTracker.firstResumeTime / 1000L,
                            ActivityLifecycleTracker.lastStopTime / 1000L, flag);
                    AdStats.startFlag.set(false);
                }
            });
        }
    }

    /**
     * Runs on TaskExecutor, unless the SDK is restricted, and reads a stored timestamp and two
     * stored strings from LogHelper's store.
     */
    private void reportRecentLaunch() {
        if (AdSdkManager.getInstance().isRestricted()) {
            return;
        }

        TaskExecutor.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 7)) {
            @Override
            public void run() {
                AdCache cache = LogHelper.getStore();
                long launchMs = cache.getLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 121), 0L);
                // A missing timestamp reads as the default 0, so nothing is reported.
                if (launchMs <= 0) {
                    return;
                }

                // Only report when the stored time lies within the last 24 hours
                long delta = System.currentTimeMillis() - launchMs;
                // 86400000 ms is 24 hours; a delta of 3600000 passes, while a clock set back gives
                // a negative delta and is skipped.
                if (delta < 86400000L && delta > 0) {
                    String timeLeft =
                            cache.getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 227), "");
                    String extraInfo =
                            cache.getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 54), "");
                    // Both strings must be non-empty before a stored key is removed and the event
                    // is reported with the delta.
                    if (!TextUtils.isEmpty(timeLeft) && !TextUtils.isEmpty(extraInfo)) {
                        cache.remove(OO.oo0oOoOO(
                                new byte[]{}, 139));
                        AdEventReporter.reportParsedEvent(delta, timeLeft, extraInfo);
                    }
                }
            }
        });
    }

    /**
     * True from an activity's first resume until its destroy, even while it is paused; null gives
     * false.
     */
    public boolean isActivityResumed(@ForbidWrapParam Activity activity) {
        if (activity == null) {
            return false;
        }
        return resumedActivityHashes.contains(activity.hashCode());
    }

    public void resetSession() {
        UsageStats.getInstance().trackActiveEvents();
    }

    public void setResumeHook(ResumeHook hook) {
        this.resumeHook = hook;
    }

    public void setDelegateCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        this.delegateCallbacks = callbacks;
    }

    /**
     * No duplicate check, so adding the same listener twice makes it notified twice.
     */
    public void addAdViewListener(ActivityLifecycleListener listener) {
        WeakReference<ActivityLifecycleListener> ref =
                new WeakReference<>(listener);
        adViewListeners.add(ref);
    }

    public void addForegroundListener(ForegroundListener listener) {
        // Contains and add are separate steps, so two threads adding the same listener at once can
        // both add it.
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
        }
    }

    /**
     * Returns false for a null activity or when the same runnable is already registered for it;
     * each task runs once, when that activity is destroyed.
     */
    public boolean addDestroyRunnable(Activity activity, Runnable r) {
        if (activity == null) {
            return false;
        }
        final int hashCode = activity.hashCode();
        synchronized (pendingRunnables) {
            Set<Runnable> tasks = pendingRunnables.get(hashCode);
            if (tasks == null) {
                tasks = new HashSet<>();
                pendingRunnables.put(hashCode, tasks);
            }
            return tasks.add(r);
        }
    }

    /**
     * Clears the resumed mark, forwards to the delegate, notifies ad-view listeners, drops the
     * current reference if it matches, then runs the destroy tasks.
     */
    private void handleActivityDestroyed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            resumedActivityHashes.remove(activity.hashCode());
        }

        ResumeHook resumeHook = this.resumeHook;
        if (delegateCallbacks != null) {
            delegateCallbacks.onActivityDestroyed(activity);
        }

        if (adViewListeners != null && adViewListeners.size() > 0) {

            // A listener that throws is logged and the loop goes on; collected references are
            // skipped but stay in the list.
            for (WeakReference<ActivityLifecycleListener> listener : adViewListeners) {
                if (listener != null && listener.get() != null) {
                    try {
                        listener.get().onActivityDestroyed(activity);
                    } catch (Throwable t) {
                        LogUtils.logException(t);
                    }
                }
            }
        }
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }

        // Run and drop the tasks registered for this activity
        if (activity != null) {
            final int hash = activity.hashCode();
            // Tasks run while the lock is held, so a concurrent addDestroyRunnable waits until
            // they finish and the entry is removed.
            synchronized (pendingRunnables) {
                Set<Runnable> tasks = pendingRunnables.get(hash);
                if (tasks != null) {
                    for (Runnable task : tasks) {
                        if (task != null) {
                            task.run();
                        }
                    }
                    pendingRunnables.remove(hash);
                }
            }
        }
    }

    /**
     * The single listener is notified before the list; any Exception from a listener stops the
     * remaining notifications without a trace.
     */
    private void notifyForegroundChanged(boolean foreground) {
        try {
            if (foreground) {
                if (foregroundListener != null) {
                    foregroundListener.onForeground();
                }

                for (ForegroundListener listener : foregroundListeners) {
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            } else {
                if (foregroundListener != null) {
                    foregroundListener.onBackground();
                }

                for (ForegroundListener listener : foregroundListeners) {
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void clearResumeHook() {
        if (resumeHook != null) {
            resumeHook = null;
        }
    }

    /**
     * Asks the SDK bridge function with a type-2 request expecting a Boolean; a null result gives
     * false. With no bridge function, or when the call throws, the result is the inBackground
     * value.
     */
    private boolean checkForegroundState() {
        Function<SparseArray<Object>, Object> adapter = AdSdkManager.getInstance().getBridgeFunction();

        if (adapter != null) {
            try {
                RequestBuilder request = RequestBuilder.create()
                        .setType(2)
                        .setResultType(Boolean.class);

                Object result = adapter.apply(request.build());
                return result != null && (boolean) result;
            } catch (Exception ignored) {
            }
        }
        return inBackground.get();
    }

    public boolean isForeground() {
        return checkForegroundState();
    }

    public boolean removeAdViewListener(ActivityLifecycleListener listener) {
        WeakReference<ActivityLifecycleListener> ref =
                new WeakReference<>(listener);
        return adViewListeners.remove(ref);
    }

    /**
     * Replaces the single listener only; listeners in the list are not affected.
     */
    public void setForegroundListener(ForegroundListener listener) {
        this.foregroundListener = listener;
    }

    /**
     * Called on the handler thread when the started-activity count leaves zero or returns to zero.
     */
    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

    /**
     * Called on every handled resume, before the delegate is told.
     */
    public interface ResumeHook {

        void onResumed();
    }
}

/*
 * Records the app's activity lifecycle so it can be reported as JSON. Callbacks registered on the
 * Application remember the last activity and time for each of the created, started, resumed,
 * paused and stopped stages. They also keep parallel name/time lists of activities created but not
 * yet destroyed and of those destroyed, plus a resumed-minus-paused count that drives the
 * foreground flag. toJson serializes that state, while getRunningTasksInfo separately asks
 * ActivityManager for up to five tasks. If the constructor gets a Context that is not an
 * Application, nothing is registered and toJson reports only defaults.
 */
package com.bytedance.activitytrack;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.crashreport.core.ActivityNameResolver;

import java.util.ArrayList;
import java.util.List;

import shield.runtime.text.codec.impl.BytesDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {
    private Context context;
    private Application application;
    /**
     * Static, so one resolver is shared by every tracker; while it is null each callback falls
     * back to the activity class's fully qualified name.
     */
    private static ActivityNameResolver nameResolver;

    /**
     * Each timestamp pairs with the same-stage name field below and holds
     * System.currentTimeMillis() of that stage's latest callback, or 0 before any.
     */
    private long createdTime;
    private long startedTime;
    private long resumedTime;
    private long pausedTime;
    private long stoppedTime;

    private String createdActivity;
    private String startedActivity;
    private String resumedActivity;
    private String pausedActivity;
    private String stoppedActivity;

    /**
     * Two pairs of parallel lists: index i in a names list belongs with index i in the matching
     * times list, so every add and remove touches both.
     */
    private List<String> aliveActivityNames = new ArrayList<>();
    private List<Long> aliveActivityTimes = new ArrayList<>();
    private List<String> destroyedActivityNames = new ArrayList<>();
    private List<Long> destroyedActivityTimes = new ArrayList<>();

    /**
     * Resumes minus pauses. For example, A resumes (1), A pauses (0, foreground false), B resumes
     * (1, foreground true).
     */
    private int activeCount = 0;
    private boolean foreground = false;

    public ActivityTracker(@NonNull Context appContext) {
        this.context = appContext;
        if (context instanceof Application) {
            this.application = (Application) context;
        }
        registerLifecycleCallbacks();
    }

    /**
     * Initialized as a field, so it already exists when the constructor body calls
     * registerLifecycleCallbacks.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivity = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            createdTime = System.currentTimeMillis();
            aliveActivityNames.add(createdActivity);
            aliveActivityTimes.add(createdTime);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivity = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            startedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            resumedTime = System.currentTimeMillis();
            // Any resume marks the app foreground, whatever the count was before.
            foreground = true;
            activeCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedActivity = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            pausedTime = System.currentTimeMillis();
            activeCount--;
            // Uses <= rather than == so a count driven below zero, such as a pause seen without
            // its resume, still clears the flag.
            if (activeCount <= 0) {
                foreground = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedActivity = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            stoppedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            // indexOf returns the first match, so when two live instances share a name the oldest
            // entry is removed; an unmatched name (-1) leaves the alive lists unchanged.
            int idx = aliveActivityNames.indexOf(activityName);
            if (idx >= 0 && idx < aliveActivityNames.size()) {
                aliveActivityNames.remove(idx);
                aliveActivityTimes.remove(idx);
            }
            // Recorded whether or not the name was found among the alive entries.
            destroyedActivityNames.add(activityName);
            destroyedActivityTimes.add(System.currentTimeMillis());
        }
    };

    private void registerLifecycleCallbacks() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Returns at most five task objects; null tasks or tasks with a null baseActivity are skipped,
     * and a JSONException drops only that task. A null topActivity throws outside the inner catch,
     * so the outer catch ends the loop and the tasks built so far are returned.
     */
    public JSONArray getRunningTasksInfo() {
        JSONArray tasks = new JSONArray();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    BytesDecoder.decode(new byte[]{}, 4));
            // No manager or no task list gives back the empty array rather than an error.
            if (am == null) {
                return tasks;
            }
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(5);
            if (runningTasks == null) {
                return tasks;
            }
            for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
                if (taskInfo == null || taskInfo.baseActivity == null) {
                    continue;
                }
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{}, 217), taskInfo.id);
                    obj.put(StringDecoder.decode(new byte[]{-16, -111, -16, -106, -1, -90, -47, 37, 107, 102, 57, -59}, 204),
                            taskInfo.baseActivity.getPackageName());
                    obj.put(StringDecoder.decode(new byte[]{-42, -77, -62, -84, -42, -127, -29, 60, 117, 118, 42}, 9), taskInfo.description);
                    obj.put(BytesDecoder.decode(new byte[]{78, 69, 69, 117, 81, 83, 120, 103, 76, 101, 109, 118, 110, 77, 56, 49, 67, 83, 111, 43, 119, 68, 84, 70, 65, 104, 81, 61, 10}, 21), taskInfo.numActivities);
                    obj.put(StringDecoder.decode(new byte[]{-18, -101, -12, -101, -10, -70, -9, 51, 117, 70, 6, -22, -52, -24, -29, 26, -3, 58, -7, -1, 67, 60, -72, 18, 70, -85, -100, -98}, 236), taskInfo.numRunning);
                    obj.put(StringDecoder.decode(new byte[]{116, 27, 105, 37, 78, 4, 127, -94, -21, -13, -72}, 208), taskInfo.topActivity.toString());
                    obj.put(StringDecoder.decode(new byte[]{-30, -125, -14, -102, -45, -114, -24, 42, 124, 121, 63, -33}, 52), taskInfo.baseActivity.toString());
                    tasks.put(obj);
                } catch (JSONException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return tasks;
    }

    /**
     * Builds a two-key entry; org.json's put removes a key whose value is null, so a stage that
     * never fired yields an object holding only a time of 0. A JSONException is logged and the
     * partly filled object is returned.
     */
    private JSONObject createActivityEntry(String name, long time) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(BytesDecoder.decode(new byte[]{}, 15), name);
            obj.put(StringDecoder.decode(new byte[]{}, 251), time);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return obj;
    }

    /**
     * The five stage entries are added before the two lists; a JSONException stops the remaining
     * puts and returns what was added.
     */
    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put(BytesDecoder.decode(new byte[]{}, 164),
                    createActivityEntry(createdActivity, createdTime));
            root.put(BytesDecoder.decode(new byte[]{}, 73),
                    createActivityEntry(startedActivity, startedTime));
            root.put(BytesDecoder.decode(new byte[]{}, 205),
                    createActivityEntry(resumedActivity, resumedTime));
            root.put(StringDecoder.decode(new byte[]{}, 114),
                    createActivityEntry(pausedActivity, pausedTime));
            root.put(StringDecoder.decode(new byte[]{}, 144),
                    createActivityEntry(stoppedActivity, stoppedTime));
            root.put(BytesDecoder.decode(new byte[]{}, 177),
                    buildAliveActivitiesJson());
            root.put(StringDecoder.decode(new byte[]{}, 62),
                    buildDestroyedActivitiesJson());
        } catch (JSONException ignored) {
        }
        return root;
    }

    /**
     * Walks names and times by the same index; any Throwable, such as the times list being
     * shorter, ends the loop and keeps the entries already added.
     */
    private JSONArray buildDestroyedActivitiesJson() {
        JSONArray arr = new JSONArray();
        if (destroyedActivityNames == null || destroyedActivityNames.isEmpty()) {
            return arr;
        }
        try {
            for (int i = 0; i < destroyedActivityNames.size(); i++) {
                arr.put(createActivityEntry(destroyedActivityNames.get(i),
                        destroyedActivityTimes.get(i)));
            }
        } catch (Throwable ignored) {
        }
        return arr;
    }

    /**
     * Same scheme as the destroyed list, over activities created and not yet destroyed, in
     * creation order.
     */
    private JSONArray buildAliveActivitiesJson() {
        JSONArray arr = new JSONArray();
        if (aliveActivityNames == null || aliveActivityNames.isEmpty()) {
            return arr;
        }
        try {
            for (int i = 0; i < aliveActivityNames.size(); i++) {
                arr.put(createActivityEntry(aliveActivityNames.get(i),
                        aliveActivityTimes.get(i)));
            }
        } catch (Throwable ignored) {
        }
        return arr;
    }
}

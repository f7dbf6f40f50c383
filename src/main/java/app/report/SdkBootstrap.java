/*
 * Routes Android application and activity lifecycle events to AdManager and to a fixed set of
 * optional module hooks. The hooks are static fields on AppDownloadManager, and each one is called
 * only when it is non-null. Application attach and create each run once, guarded by flags.
 * onApplicationCreate loads an activity exclusion list from an asset and registers a framework
 * callback that feeds the dispatch methods. Activity events are dropped until init2 sets enabled,
 * except that the latest resumed activity is kept and replayed as created and resumed once init2
 * runs. Module initialization either waits for the config loader's ready callback or runs at once
 * when no loader is set.
 */
package app.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.text.codec.core.StringDecoder;
import com.lorviren.EventReporter;

import app.cache2.FileUtils;
import app.cache2.LogUtil;
import app.cache2.ProcessUtils;
import app.log.printer.LogDispatcher;
import app.util.strings.helper.TextDecoder;
import app.util.text.helper.MiscHelper;

import app.modules.AdError2;
import app.modules.AppDownloadManager;
import app.modules.callback.AppResources;
import app.modules.hooks.AdInitListener;
import app.modules.hooks.AdListener;
import app.modules.hooks.ConfigLoader;
import app.modules.hooks.ConfigStore;
import app.modules.hooks.EventTracker;
import app.modules.hooks.LifecycleCallbacks;
import app.modules.hooks.LifecycleListener;
import app.modules.hooks.RouteRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkBootstrap {
    /**
     * Set on the first attachApplication call, so every later call returns at once.
     */
    private static boolean attached;
    /**
     * Set on the first onApplicationCreate call, so repeated calls do nothing.
     */
    private static boolean created;
    /**
     * Holds the last activity resumed before init2 ran; init2 replays it and then clears it to
     * null.
     */
    private static Activity currentActivity;
    /**
     * Stored by init2; initModules reads its compress flag from here.
     */
    private static RequestConfig config;
    /**
     * Stays null when the asset lacks the key or fails to parse, and in that case no activity is
     * filtered out.
     */
    private static JSONArray excludedActivities;
    /**
     * Becomes true in init2 and is never reset here; it gates the created, resumed, paused and
     * destroyed dispatches.
     */
    private static boolean enabled;

    private SdkBootstrap() {
    }

    public static RequestConfig getConfig() {
        return config;
    }

    /**
     * Unlike the other activity dispatches, this one skips the enabled and exclusion checks and
     * reaches only the two hooks that take results.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onActivityResult(activity, requestCode, resultCode, data);
        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void dispatchActivityCreated(Activity activity) {
        // Events that arrive before init2 are dropped here; only dispatchActivityResumed keeps its
        // activity for a later replay.
        if (!enabled || activity == null) return;
        // isActivityExcluded returns true for activities that are not on the list, so a match with
        // the list stops the dispatch here.
        if (!isActivityExcluded(activity.getLocalClassName())) return;

        // AdManager gets the event before any module hook; the hooks then follow the same fixed
        // order used throughout the class.
        AdManager.getManager().activityOnCreate(activity);
        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.onActivityCreated(activity);
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.onActivityCreated(activity);
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.onActivityCreated(activity);
        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.onActivityCreated(activity);
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onActivityCreated(activity);
        EventTracker et = AppDownloadManager.eventTracker;
        if (et != null) et.onActivityCreated(activity);
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.onActivityCreated(activity);
    }

    /**
     * Nothing calls this from the callback registered in onApplicationCreate, and its body is
     * empty.
     */
    public static void onActivityStarted2(Activity activity) {
    }

    public static void onActivityStopped2(Activity activity) {
    }

    /**
     * Uses the same gating and hook order as dispatchActivityCreated, ending in the pause
     * callbacks.
     */
    public static void dispatchActivityPaused(Activity activity) {
        if (!enabled || activity == null) return;
        if (!isActivityExcluded(activity.getLocalClassName())) return;

        AdManager.getManager().activityOnPause(activity);
        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.onActivityPaused(activity);
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.onActivityPaused(activity);
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.onActivityPaused(activity);
        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.onActivityPaused(activity);
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onActivityPaused(activity);
        EventTracker et = AppDownloadManager.eventTracker;
        if (et != null) et.onActivityPaused(activity);
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.onActivityPaused(activity);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * MultiDex.install runs first, so classes in secondary dex files can load before any AdManager
     * or module code. startModules then calls start on each hook before any hook receives
     * onAttach.
     */
    public static void attachApplication(Application application, Context ctx) {
        if (attached) return;
        attached = true;

        MultiDex.install(ctx);
        AdManager.getManager().applicationAttachBaseContext(application, ctx);
        AdError2.sessionStore.register(application);
        startModules();

        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.onAttach(application, ctx);
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.onAttach(application, ctx);
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.onAttach(application, ctx);

        // Only the main process attaches the route hook and sets report level 0;
        // onApplicationCreate later raises it to 1 in that same process.
        if (ProcessUtils.isMainProcess(application)) {
            RouteRequest r = AppDownloadManager.routeRequest;
            if (r != null) r.onAttach(application, ctx);
            app.report.EventReporter.setReportLevel(0);
        }

        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onAttach(application, ctx);
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.onAttach(application, ctx);
    }

    private static void loadExcludedActivities(Context ctx) {
        // A JSONException is printed and the list is left as it was, so a bad asset means no
        // filtering.
        String json = FileUtils.readAssetText(StringDecoder.decode(new byte[]{}, 197), ctx);
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has(TextDecoder.decode(new byte[]{}, 220))) {
                excludedActivities = obj.getJSONArray(StringDecoder.decode(new byte[]{}, 236));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes only to the lifecycle listener, with no enabled or exclusion check.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onNewIntent(activity, intent);
    }

    public static void dispatchActivityResumed(Activity activity) {
        // Before init2, only the most recent activity is kept. For example, if A resumes and then
        // B resumes, B overwrites A, and init2 replays only B.
        if (!enabled) {
            currentActivity = activity;
            return;
        }
        if (enabled && activity != null) {
            if (!isActivityExcluded(activity.getLocalClassName())) return;
            AdManager.getManager().activityOnResume(activity);
            AdListener a = AppDownloadManager.adListener;
            if (a != null) a.onActivityResumed(activity);
            LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
            if (lc != null) lc.onActivityResumed(activity);
            ConfigStore cs = AppDownloadManager.reportSender;
            if (cs != null) cs.onActivityResumed(activity);
            RouteRequest r = AppDownloadManager.routeRequest;
            if (r != null) r.onActivityResumed(activity);
            LifecycleListener l = AppDownloadManager.lifecycleListener;
            if (l != null) l.onActivityResumed(activity);
            EventTracker et = AppDownloadManager.eventTracker;
            if (et != null) et.onActivityResumed(activity);
            AdInitListener ai = AppDownloadManager.adInitListener;
            if (ai != null) ai.onActivityResumed(activity);
        }
    }

    /**
     * Called from initModules; it logs and then calls checkFlag on the imported EventReporter.
     */
    private static void initSdkDependencies(Context ctx) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 213),
                StringDecoder.decode(new byte[]{}, 172));
        EventReporter.checkFlag();
    }

    // Returns false when the activity name matches an entry of the exclusion list, true otherwise.
    private static boolean isActivityExcluded(String localClassName) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 210),
                MiscHelper.appendDecodedThenText(new byte[]{}, 244, new StringBuilder(), localClassName));
        // A null or empty name skips the loop and falls through to true, so such activities are
        // always dispatched.
        if (!TextUtils.isEmpty(localClassName)) {
            if (excludedActivities != null) {
                for (int i = 0; i < excludedActivities.length(); i++) {
                    try {
                        // Lowercasing both sides makes the substring test case-insensitive, and
                        // the match works in both directions. For example, "ui.MainActivity"
                        // becomes "ui.mainactivity", which contains the entry "main", so the
                        // method returns false.
                        localClassName = localClassName.toLowerCase();
                        String str = excludedActivities.getString(i).toLowerCase();
                        // Empty entries must be skipped, because any name contains the empty
                        // string and would otherwise match every activity.
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }
                        if (localClassName.contains(str) || str.contains(localClassName)) {
                            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 78),
                                    StringDecoder.decode(new byte[]{}, 153) + localClassName);
                            return false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 131),
                MiscHelper.appendDecodedThenText(new byte[]{}, 77, new StringBuilder(), localClassName));
        // True means the caller goes on to dispatch the event.
        return true;
    }

    /**
     * The enabled check makes the body run only once. The config and logging flags are set first,
     * and any pending activity is handed to AdManager before AdManager.init.
     */
    public static void init2(Context context, @NonNull RequestConfig cfg) {
        if (enabled) return;
        config = cfg;
        enabled = true;
        if (cfg != null) {
            LogDispatcher.getInstance().setForceLoggable(cfg.isSecure());
        }
        AdManager.getManager().setLogEnabled(cfg.isSecure());
        if (currentActivity != null) {
            AdManager.getManager().updateActivity(currentActivity);
        }
        AdManager.getManager().init();

        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.init(context);

        // With a config loader, initModules waits until the loader's onFinish calls startSdk. The
        // listener is set before the loader's init, so a ready signal raised during init still
        // reaches it.
        ConfigLoader cl = AppDownloadManager.configLoader;
        if (cl != null) {
            cl.setReadyListener(new AppResources() {
                @Override
                public void onFinish() {
                    SdkBootstrap.startSdk(context);
                }
            });
            AppDownloadManager.configLoader.init(context);
        } else {
            // Without a config loader, the modules are initialized right away, before the
            // remaining hooks get init.
            initModules(context);
        }

        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.init(context);
        EventTracker et = AppDownloadManager.eventTracker;
        if (et != null) et.init(context);
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.init(context);
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.init(context);

        // The replay happens after every hook is initialized and enabled is true, so both
        // dispatches pass the enabled check and still apply the exclusion check. The field is
        // cleared so the activity is not replayed twice.
        Activity ca = currentActivity;
        if (ca != null) {
            dispatchActivityCreated(ca);
            dispatchActivityResumed(currentActivity);
            currentActivity = null;
        }
    }

    /**
     * Entry point for the config loader's ready callback set in init2.
     */
    public static void startSdk(Context ctx) {
        initModules(ctx);
    }

    public static void onActivityDestroyed2(Activity activity) {
    }

    /**
     * Test mode is set to true on every call. The lifecycle callbacks hook is initialized only
     * when a config exists and its compress flag is true, while the report sender is initialized
     * in all cases.
     */
    private static void initModules(Context ctx) {
        AdManager.getManager().setTestMode(true);
        initSdkDependencies(ctx);
        if (config != null && config.isCompress()) {
            LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
            if (lc != null) lc.init(ctx);
        }
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.init(ctx);
    }

    /**
     * Runs from attachApplication only, before any hook's onAttach.
     */
    private static void startModules() {
        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.start();
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.start();
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.start();
        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.start();
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.start();
        EventTracker et = AppDownloadManager.eventTracker;
        if (et != null) et.start();
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.start();
    }

    /**
     * Destroy events go only to the ad listener and lifecycle callbacks hooks; AdManager is not
     * told.
     */
    public static void dispatchActivityDestroyed(Activity activity) {
        if (!enabled || activity == null) return;
        if (!isActivityExcluded(activity.getLocalClassName())) return;

        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.onActivityDestroyed(activity);
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.onActivityDestroyed(activity);
    }

    /**
     * After AdManager and the hooks are notified, the exclusion list is loaded before the
     * framework callback is registered, so the first activity event is already filtered.
     */
    public static void onApplicationCreate(Application application) {
        if (created) return;
        created = true;

        LogUtil.debug(TextDecoder.decode(new byte[]{}, 9),
                StringDecoder.decode(new byte[]{}, 227) + application);

        AdManager.getManager().applicationOnCreate(application);
        AdListener a = AppDownloadManager.adListener;
        if (a != null) a.onApplicationCreate(application);
        LifecycleCallbacks lc = AppDownloadManager.lifecycleCallbacks;
        if (lc != null) lc.onApplicationCreate(application);
        ConfigStore cs = AppDownloadManager.reportSender;
        if (cs != null) cs.onApplicationCreate(application);

        // The report level is raised only in the main process, matching the level 0 set during
        // attach.
        if (ProcessUtils.isMainProcess(application)) {
            app.report.EventReporter.setReportLevel(1);
        }

        RouteRequest r = AppDownloadManager.routeRequest;
        if (r != null) r.onApplicationCreate(application);
        LifecycleListener l = AppDownloadManager.lifecycleListener;
        if (l != null) l.onApplicationCreate(application);
        AdInitListener ai = AppDownloadManager.adInitListener;
        if (ai != null) ai.onApplicationCreate(application);
        ConfigLoader cl = AppDownloadManager.configLoader;
        if (cl != null) cl.onApplicationCreate(application);

        loadExcludedActivities(application);
        // The started, stopped and save-instance-state callbacks do nothing; the other four
        // forward to the gated dispatch methods.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                SdkBootstrap.dispatchActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityDestroyed(activity);
            }
        });
    }
}

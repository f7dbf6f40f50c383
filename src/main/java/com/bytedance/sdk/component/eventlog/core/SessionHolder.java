/*
 * Per-key event session that routes events, batch requests, messages and preload calls. Routing
 * depends on a bound ContextSource and the Cipher2 settings it returns. When the config is
 * disabled, or the network check passes, work goes to the TaskScheduler callback or to the
 * EventDispatcher for that config. Otherwise it falls back to ResolverCacheProvider or
 * AppCacheProvider, picked by the settings' log level. That fallback runs on the settings executor
 * when called on the main thread, and inline otherwise. No public entry point does anything until
 * bindConfig has supplied config and callback.
 */
package com.bytedance.sdk.component.eventlog.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.eventlog.api.ISession;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.eventlog.api.SessionConfig;
import com.bytedance.sdk.component.event.api.http.EventUploader;
import com.bytedance.sdk.component.eventlog.core.dispatch.EventDispatcher;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.ei.cache.provider.AppCacheProvider;
import com.bytedance.sdk.component.ei.cache.provider.ResolverCacheProvider;
import com.bytedance.sdk.component.ei.storage.sqlite.DbManager;
import com.bytedance.sdk.component.ei.s.task.PriorityTask;
import com.bytedance.sdk.component.ei.s.task.ReportProcessor;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.List;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class SessionHolder implements ISession {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built
     * ReportProcessor to other threads.
     */
    private static volatile EventUploader<Event> instance = null;

    /**
     * Built by bindConfig from the bound config. It stays null for a holder made with the
     * no-argument constructor until a config is bound.
     */
    private Scheduler callback;

    private ContextSource config;
    private Context context;

    /**
     * Binds straight away, so the SessionConfig must be a non-null ContextSource.
     */
    public SessionHolder(SessionConfig config) {
        setConfig(config);
    }

    private boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static ContextSource getConfig(SessionHolder x0) {
        return x0.config;
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from
     * creating separate processors.
     */
    public static EventUploader<Event> getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new ReportProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public Cipher2 getSettings() {
        if (config == null) {
            return null;
        }
        return config.getConfig();
    }

    @Override
    public ContextSource currentConfig() {
        return config == null ? null : config;
    }

    @Override
    public Scheduler getCallback() {
        return callback;
    }

    /**
     * The config must be non-null, since its context is read at once. Each call replaces the
     * callback with a new TaskScheduler, dropping the reference to the previous one.
     */
    public void bindConfig(ContextSource config) {
        this.config = config;
        this.context = config.getContext();
        this.callback = new TaskScheduler(this.config);
    }

    /**
     * Static bridges such as this one, dispatchRequest, dispatchEventType and dispatchMessage let
     * the anonymous PriorityTask bodies call the matching private dispatch methods.
     */
    public static void dispatchState(SessionHolder x0, int x1) {
        x0.dispatchLoad(x1);
    }

    /**
     * Leaves config and callback null, so sendEvent warns and returns, and preload, sendRequest
     * and sendMessage return early until bindConfig runs.
     */
    public SessionHolder() {
    }

    public static void dispatchRequest(SessionHolder x0, Event x1, int x2) {
        x0.dispatchEventCode(x1, x2);
    }

    private void sendEvent(Event event) {
        if (this.config == null || this.callback == null) {
            LogUtils.w(oo0oOoOO.oo0oOoOO(new byte[]{}, 53), OO.oo0oOoOO(new byte[]{}, 68));
            return;
        }
        final Cipher2 cipher2 = this.config.getConfig();
        // Missing event, settings, context or executor drops the event silently. Unlike
        // sendRequest and sendMessage, the settings' isEnabled flag is not checked here.
        if (event == null || cipher2 == null || this.config.getContext() == null || cipher2.getExecutor() == null) {
            return;
        }
        // A disabled config skips the network check and queues directly. The callback also takes
        // the event when isNetworkAllowed passes, and only the remaining case uses the provider
        // fallback.
        if (!this.config.isEnabled()) {
            this.callback.enqueue(event);
        } else if (isNetworkAllowed(this.config.getContext(), cipher2)) {
            this.callback.enqueue(event);
        } else {
            isMainThread();
            // On the main thread the fallback is handed to the settings executor. On any other
            // thread dispatchEventCode runs inline.
            if(isMainThread()){
                cipher2.getExecutor().execute(new PriorityTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 137)) {

                    @Override // com.bytedance.sdk.component.ei.s.task.PriorityTask
                    public void run() {
                        SessionHolder.dispatchRequest(SessionHolder.this, event, cipher2.getLogLevel());
                    }
                });
            }else{
                dispatchEventCode(event,cipher2.getLogLevel());
            }
        }
    }

    public static void dispatchEventType(SessionHolder x0, String x1, int x2) {
        x0.dispatchMessageCode(x1, x2);
    }

    public static void dispatchMessage(SessionHolder x0, String x1, List x2, boolean x3, int x4, JSONObject x5) {
        x0.dispatchRequestList(x1, x2, x3, x4, x5);
    }

    public void setConfig(ContextSource contextSource) {
        bindConfig(contextSource);
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void setStatus(AppInfo appInfo) {
        if (this.config != null) {
            ContextSource contextSource = this.config;
            if (appInfo == null) {
                // A null AppInfo is replaced with DbManager.INSTANCE before being passed to the
                // config.
                appInfo = DbManager.INSTANCE;
            }
            contextSource.setStatus(appInfo);
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void setEnabled(boolean z) {
        if (this.config != null) {
            this.config.setEnabled(z);
        }
    }

    /**
     * Returns false when either argument is null. Log level 1 asks the settings whether the
     * network is available. Any other level uses whether the app is in the foreground, and if that
     * check throws, the throwable is logged and true is returned.
     */
    private boolean isNetworkAllowed(Context context2, Cipher2 cipher2) {
        if (context2 == null || cipher2 == null) {
            return false;
        }
        if (cipher2.getLogLevel() == 1) {
            return cipher2.isNetworkAvailable(context2);
        }
        try {
            return AppUtils.isForeground(context2);
        } catch (Throwable th) {
            LogUtils.logThrowable(th);
            return true;
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void preload() {
        if (this.config == null) {
            return;
        }
        final Cipher2 cipher2 = config.getConfig();
        if (cipher2 == null || this.config.getContext() == null || cipher2.getExecutor() == null) {
            return;
        }
        // Same three-way routing as sendEvent: a disabled config or a passing network check starts
        // the callback, and otherwise dispatchLoad runs off the main thread.
        if (!this.config.isEnabled()) {
            if (this.callback != null) {
                this.callback.start();
            }
        } else if (isNetworkAllowed(this.config.getContext(), cipher2)) {
            if (this.callback != null) {
                this.callback.start();
            }
        } else {
            if(isMainThread()){
                cipher2.getExecutor().execute(new PriorityTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 169)) {

                    @Override // com.bytedance.sdk.component.ei.s.task.PriorityTask
                    public void run() {
                        SessionHolder.getConfig(SessionHolder.this);
                        SessionHolder.dispatchState(SessionHolder.this, cipher2.getLogLevel());
                    }
                });
            }else{
                dispatchLoad(cipher2.getLogLevel());
            }
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void cancel() {
        if (this.callback != null) {
            this.callback.dispatch();
        }
    }

    /**
     * Levels 0 and 2 notify ResolverCacheProvider and level 1 calls AppCacheProvider.sendCleanup.
     * For example, level 3 does nothing.
     */
    private void dispatchLoad(int i) {
        if (i == 0 || i == 2) {
            ResolverCacheProvider.notifyProvider(this.config);
        } else if (i == 1) {
            AppCacheProvider.sendCleanup(this.config);
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void submitEvent(Event event) {
        sendEvent(event);
    }

    /**
     * Same level mapping as dispatchLoad: 0 or 2 go to ResolverCacheProvider, 1 to
     * AppCacheProvider, and other values are ignored.
     */
    private void dispatchEventCode(Event event, int i) {
        if (i == 0 || i == 2) {
            ResolverCacheProvider.reportResponse(event, this.config);
        } else if (i == 1) {
            AppCacheProvider.reportResponse(event, this.config);
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void sendRequest(final String str, final List<String> list, final boolean z, Map<String, String> map, final JSONObject jSONObject) {
        if (this.config == null) {
            LogUtils.w(OO.oo0oOoOO(new byte[]{}, 70), OO.oo0oOoOO(new byte[]{}, 82));
            return;
        }
        final Cipher2 cipher2 = config.getConfig();
        // Unlike sendEvent, requests are also dropped when the settings report isEnabled false.
        if (cipher2 == null || this.config.getContext() == null || cipher2.getExecutor() == null || !cipher2.isEnabled()) {
            return;
        }
        // Level 1 needs a non-empty list, and level 0 also needs a non-empty str. Other levels
        // pass with no content check.
        if (cipher2.getLogLevel() == 1) {
            if (list == null || list.isEmpty()) {
                return;
            }
        } else if (cipher2.getLogLevel() == 0 && (TextUtils.isEmpty(str) || list == null || list.isEmpty())) {
            return;
        }
        // Only the EventDispatcher paths receive the map, because dispatchRequestList has no map
        // parameter.
        if (!this.config.isEnabled()) {
            EventDispatcher.getDispatcher(this.config).sendRequest(str, list, z, map, jSONObject);
            return;
        }

        if (isNetworkAllowed(this.config.getContext(), cipher2)) {
            EventDispatcher.getDispatcher(this.config).sendRequest(str, list, z, map, jSONObject);
        } else {
            if(isMainThread()){
                cipher2.getExecutor().execute(new PriorityTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 10)) {

                    @Override // com.bytedance.sdk.component.ei.s.task.PriorityTask
                    public void run() {
                        SessionHolder.dispatchMessage(SessionHolder.this, str, list, z, cipher2.getLogLevel(), jSONObject);
                    }
                });
            }else{
                dispatchRequestList(str, list, z,cipher2.getLogLevel(), jSONObject);
            }
        }
    }

    /**
     * Only levels 0 and 1 are handled, so a level-2 request reaching this fallback does nothing.
     * AppCacheProvider also does not receive the JSON object.
     */
    private void dispatchRequestList(String str, List<String> list, boolean z, int i, JSONObject jSONObject) {
        if (i == 0) {
            ResolverCacheProvider.reportBatch(str, list, z, this.config, jSONObject);
        } else if (i == 1) {
            AppCacheProvider.reportBatch(str, list, z, this.config);
        }
    }

    @Override // com.bytedance.sdk.component.eventlog.api.ISession
    public void sendMessage(final String str) {
        if (this.config == null) {
            Logger2.logError(OO.oo0oOoOO(new byte[]{}, 112), oo0oOoOO.oo0oOoOO(new byte[]{}, 127), this.config);
            return;
        }
        final Cipher2 cipher2 = config.getConfig();
        // Returns early under the same conditions as sendRequest. Level 0 additionally rejects an
        // empty str.
        if (cipher2 == null || this.config.getContext() == null || cipher2.getExecutor() == null || !cipher2.isEnabled()) {
            return;
        }
        if (cipher2.getLogLevel() == 0 && TextUtils.isEmpty(str)) {
            return;
        }
        // A disabled config or a passing network check sends through the config's EventDispatcher.
        // Otherwise dispatchMessageCode runs, on the executor when called on the main thread.
        if (!this.config.isEnabled()) {
            EventDispatcher.getDispatcher(this.config).sendMessage(str);
        } else if (isNetworkAllowed(this.config.getContext(), cipher2)) {
            EventDispatcher.getDispatcher(this.config).sendMessage(str);
        } else {
            if(isMainThread()){
                cipher2.getExecutor().execute(new PriorityTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 131)) {

                    @Override // com.bytedance.sdk.component.ei.s.task.PriorityTask
                    public void run() {
                        SessionHolder.dispatchEventType(SessionHolder.this, str, cipher2.getLogLevel());
                    }
                });
            }else{
                dispatchMessageCode(str,cipher2.getLogLevel());
            }
        }
    }

    /**
     * Only levels 0 and 1 are handled. Other levels, including 2, drop the message.
     */
    private void dispatchMessageCode(String str, int i) {
        if (i == 0) {
            ResolverCacheProvider.reportEvent(str, this.config);
        } else if (i == 1) {
            AppCacheProvider.reportEvent(str, this.config);
        }
    }
}

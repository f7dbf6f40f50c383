/*
 * Static registry that maps string keys to SessionHolder instances and forwards each keyed call to
 * that key's session. getSession makes an unbound holder for an unknown key, so calls made before
 * createSession reach a session whose public entry points return early. createSession checks the
 * SessionConfig and then binds it to a new holder, or rebinds the existing one. Bound configs are
 * also cached by key for getConfig.
 */
package com.bytedance.sdk.component.eventlog.core;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.eventlog.api.ISession;
import com.bytedance.sdk.component.eventlog.api.Listener;
import com.bytedance.sdk.component.eventlog.api.SessionConfig;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class SessionRegistry {
    public static final ConcurrentHashMap<String, SessionHolder> sessions = new ConcurrentHashMap<>();
    private static volatile List<Listener> listeners = new ArrayList<>();
    /**
     * Filled only by getConfig with non-null values and never cleared here. A config bound later
     * by createSession for an already cached key is not what getConfig returns.
     */
    private static ConcurrentHashMap<String, ContextSource> configCache = new ConcurrentHashMap<>();

    public static ContextSource getConfig(String str) {
        ContextSource contextSource = configCache.get(str);
        if (contextSource != null) {
            return contextSource;
        }
        // A cache miss goes through getSession, which may create and register an empty holder. Its
        // null config is returned without caching.
        ContextSource currentConfig = getSession(str).currentConfig();
        if (currentConfig != null) {
            configCache.put(str, currentConfig);
        }
        return currentConfig;
    }

    public static ISession getSession(String str) {
        ConcurrentHashMap<String, SessionHolder> concurrentHashMap = sessions;
        SessionHolder sessionHolder = concurrentHashMap.get(str);
        if (sessionHolder == null) {
            sessionHolder = new SessionHolder();
            concurrentHashMap.put(str, sessionHolder);
        }
        return sessionHolder;
    }

    public static void refresh(String str) {
        getSession(str).cancel();
    }

    /**
     * Disabling first means preload takes its disabled-config branch and starts the callback
     * directly, with no network check or provider fallback.
     */
    public static void reset(String str) {
        setEnabled(false, str);
        getSession(str).preload();
    }

    public static ISession createSession(SessionConfig sessionConfig) {
        // Rejects a null config, an empty key or a null context with a warning and returns null.
        if (sessionConfig == null || TextUtils.isEmpty(sessionConfig.getKey()) || sessionConfig.getContext() == null) {
            LogUtils.w(oo0oOoOO.oo0oOoOO(new byte[]{}, 43), OO.oo0oOoOO(new byte[]{}, 17));
            return null;
        }
        ConcurrentHashMap<String, SessionHolder> concurrentHashMap = sessions;
        SessionHolder sessionHolder = concurrentHashMap.get(sessionConfig.getKey());
        if (sessionHolder == null) {
            sessionHolder = new SessionHolder(sessionConfig);
        } else {
            // Rebinding replaces the holder's config and builds a new TaskScheduler, while callers
            // keep the same holder object.
            sessionHolder.bindConfig(sessionConfig);
        }
        concurrentHashMap.put(sessionConfig.getKey(), sessionHolder);
        return sessionHolder;
    }

    public static void setStatus(AppInfo appInfo, String str) {
        getSession(str).setStatus(appInfo);
    }

    public static void setEnabled(boolean z, String str) {
        getSession(str).setEnabled(z);
    }

    public static List<Listener> getListeners() {
        return listeners;
    }

    public static void addListener(Listener listener) {
        // Null listeners are skipped, and the shared list takes duplicates as given.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static boolean isReady(String str) {
        // Returns true when no holder exists for the key, or when its config, callback or settings
        // is null. It returns false only when all three are present.
        SessionHolder sessionHolder = sessions.get(str);
        return sessionHolder == null || sessionHolder.currentConfig() == null || sessionHolder.getCallback() == null || sessionHolder.getSettings() == null;
    }

    /**
     * Forwards str2 to the session's sendMessage, so the same enabled, level and network routing
     * applies.
     */
    public static void setSetting(String str, String str2) {
        getSession(str).sendMessage(str2);
    }

    public static void sendRequest(String str, String str2, List<String> list, boolean z, Map<String, String> map, JSONObject jSONObject) {
        getSession(str).sendRequest(str2, list, z, map, jSONObject);
    }

    public static void addEvent(Event event, String str) {
        getSession(str).submitEvent(event);
    }
}

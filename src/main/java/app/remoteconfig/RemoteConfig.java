package app.remoteconfig;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;


import app.analytics.event.ConfigStore;
import app.cache2.KvStore;

/**
 * The event rules of the remote config: events sent at once ({@code ev_realtime}), the events
 * allowed from a limited source ({@code ev_allow}), events only counted ({@code ev_count}) or
 * dropped ({@code ev_drop}); each a comma-separated list in the config snapshot, kept for the
 * next start.
 */
public final class RemoteConfig {
    public static final int LIST_COUNT = 1;
    public static final int LIST_DROP = 2;

    static final String KEY_REALTIME = "ev_realtime";
    static final String KEY_ALLOW = "ev_allow";
    static final String KEY_COUNT = "ev_count";
    static final String KEY_DROP = "ev_drop";
    private static final String[] KEYS = {KEY_REALTIME, KEY_ALLOW, KEY_COUNT, KEY_DROP};
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private Set<String> realtime = new HashSet<>();
    private Set<String> allowed = new HashSet<>();
    private Set<String> counted = new HashSet<>();
    private Set<String> dropped = new HashSet<>();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the rules from the current config snapshot and keeps them. */
    public void fetchConfig() {
        for (String key : KEYS) {
            String value = ConfigStore.INSTANCE.getString(key);
            if (!TextUtils.isEmpty(value)) KvStore.putString(key, value);
        }
        loadCachedConfig();
    }

    /** Reads the rules kept from the last config. */
    public void loadCachedConfig() {
        realtime = read(KEY_REALTIME);
        allowed = read(KEY_ALLOW);
        counted = read(KEY_COUNT);
        dropped = read(KEY_DROP);
    }

    private static Set<String> read(String key) {
        Set<String> set = new HashSet<>();
        for (String name : Arrays.asList(KvStore.getString(key, "").split(","))) {
            if (!name.trim().isEmpty()) set.add(name.trim());
        }
        return set;
    }

    /** Whether the event is sent at once rather than cached. */
    public boolean isIgnored(String event) {
        return realtime.contains(event);
    }

    public boolean isInList(String event) {
        return allowed.contains(event);
    }

    /** {@link #LIST_COUNT} or {@link #LIST_DROP} for an event under a rule, -1 otherwise. */
    public int getListType(String event) {
        if (counted.contains(event)) return LIST_COUNT;
        if (dropped.contains(event)) return LIST_DROP;
        return -1;
    }

    /** Counted events add one to their count; dropped ones are not kept. */
    public void reportEvent(int listType, String event, Map<String, Object> data) {
        if (listType == LIST_COUNT) {
            KvStore.putInt(KEY_COUNT + ":" + event, KvStore.getInt(KEY_COUNT + ":" + event, 0) + 1);
        }
    }
}

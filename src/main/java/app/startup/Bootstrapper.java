package app.startup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.loader.PairCallback;
import app.core.analytics.startup.listener.ConfigListener;

/**
 * Hands the analytics events of {@link app.analytics2.AnalyticsManager} on to the listeners and
 * to the handler bound to the event's name. Events broadcast before {@link #initSafely()} are
 * kept and handed on then.
 */
public final class Bootstrapper {
    private static final Bootstrapper INSTANCE = new Bootstrapper();

    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, PairCallback> handlers = new ConcurrentHashMap<>();
    private final List<Map.Entry<String, HashMap<String, String>>> pending = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;

    private Bootstrapper() {
    }

    public static Bootstrapper getInstance() {
        return INSTANCE;
    }

    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    public void registerHandler(String name, PairCallback callback) {
        handlers.put(name, callback);
    }

    public void initSafely() {
        if (initialized) return;
        initialized = true;
        for (Map.Entry<String, HashMap<String, String>> event : pending) {
            deliver(event.getKey(), event.getValue());
        }
        pending.clear();
    }

    public void broadcastEvent(String name, HashMap<String, String> params) {
        if (!initialized) {
            pending.add(new java.util.AbstractMap.SimpleEntry<>(name, params));
            return;
        }
        deliver(name, params);
    }

    private void deliver(String name, HashMap<String, String> params) {
        for (ConfigListener listener : listeners) {
            listener.onEvent(name, params);
        }
        PairCallback handler = handlers.get(name);
        if (handler != null) handler.onPair(name, params);
    }
}

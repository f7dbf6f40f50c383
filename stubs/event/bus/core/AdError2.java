// Stand-in for an event bus library (not served): the posted events are kept, the latest of each
// type, for a reader to pick up.
package event.bus.core;

import java.util.concurrent.ConcurrentHashMap;

public class AdError2 {
    private static final AdError2 INSTANCE = new AdError2();
    public final ConcurrentHashMap<Class<?>, Object> latest = new ConcurrentHashMap<>();

    public static AdError2 getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        latest.put(event.getClass(), event);
    }
}

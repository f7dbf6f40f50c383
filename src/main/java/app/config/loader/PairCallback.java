package app.config.loader;

import java.util.Map;

/**
 * Handler bound to one event name: gets the name and the event's parameters.
 */
public interface PairCallback {
    void onPair(String name, Map<String, String> params);
}

package app.core.analytics.startup.listener;

import java.util.Map;

/**
 * Receives every analytics event that {@link app.startup.Bootstrapper} broadcasts.
 */
public interface ConfigListener {
    void onEvent(String name, Map<String, String> params);
}

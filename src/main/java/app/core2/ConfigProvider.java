/*
 * Contract for a source that returns its configuration as a string-keyed map.
 */
package app.core2;

import java.util.Map;

public interface ConfigProvider {
    Map<String, Object> getConfig();
}

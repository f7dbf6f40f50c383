/*
 * Callback that receives a string parameter map and a boolean state change.
 */
package app.routing.api;

import java.util.Map;

public interface PageListener {
    void onParamsReady(Map<String, String> params);

    void onStateChanged(boolean state);
}

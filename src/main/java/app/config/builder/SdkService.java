/*
 * Contract for an SDK component that exposes its channel name, version and counter, and runs a
 * context-based initialize and start/stop lifecycle. It also forwards intents and events, and
 * registers ResultCallback listeners through addCallback and removeCallback.
 */
package app.config.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface SdkService {
    String getChannelName();

    CounterSource getTimer();

    String getVersion();

    void initialize(Context context);

    boolean isEnabled();

    boolean isReady();

    void reset();
    void setDebug(Context context, boolean enabled);
    void clearCache();
    boolean checkPermission(Activity activity);
    void openIntent(Context context, Intent intent);
    void start();
    void startService(Context context, Intent intent);
    void stop();
    void trackEvent(Context context, String event, String value);

    void addCallback(ResultCallback callback);
    void removeCallback(ResultCallback callback);
}

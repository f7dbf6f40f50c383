package app.analytics2;

/**
 * Told by {@link AnalyticsManager} when the app's activities pause, resume, stop or show the
 * configured activity.
 */
public interface AdInitListener {
    void onPaused();

    void onActivityVisible();

    void onResumed();

    void onStopped();
}

package app.modules;

import app.startup.init.ActivityTracker;

/**
 * Holds the store of the app's usage session that {@link app.report.SdkBootstrap} registers at
 * attach time: the first commit's {@link ActivityTracker}, which follows the started activities.
 */
public final class AdError2 {
    public static final ActivityTracker sessionStore = ActivityTracker.getInstance();

    private AdError2() {
    }
}

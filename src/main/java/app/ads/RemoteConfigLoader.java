package app.ads;

import app.analytics.event.ConfigReader;

/** The risk limits of the loaded remote config; an unset limit is 0, no limit. */
public final class RemoteConfigLoader {
    private RemoteConfigLoader() {
    }

    /** The launch count at which the app counts as at risk. */
    public static int getIdleTimeout() {
        return ConfigReader.INSTANCE.getInt("idleTimeout", 0);
    }

    /** The usage time, in seconds, at which the app counts as at risk. */
    public static int getCleanupInterval() {
        return ConfigReader.INSTANCE.getInt("cleanupInterval", 0);
    }
}

package app.timing;

/**
 * Holds one lazily created shared instance with a publicly writable accumulated-seconds count.
 */
public class UsageTimer {

    private static UsageTimer instance;

    public long accumulatedSeconds = 0;

    public static UsageTimer getInstance() {
        if (instance == null) {
            instance = new UsageTimer();
        }

        return instance;
    }
}

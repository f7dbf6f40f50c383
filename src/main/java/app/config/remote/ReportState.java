package app.config.remote;

/** Whether reporting is on: off while a rewarded ad plays, on again once it rewarded. */
public final class ReportState {
    private static volatile boolean enabled = true;

    private ReportState() {
    }

    public static void disable() {
        setEnabled(false);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}

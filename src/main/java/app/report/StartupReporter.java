package app.report;

/**
 * How far the app's start has got, for the reports: 0 once the base context is attached,
 * 1 once the application is created.
 */
public final class StartupReporter {
    private static volatile int reportLevel = -1;

    private StartupReporter() {
    }

    public static void setReportLevel(int level) {
        reportLevel = level;
    }

    public static int getReportLevel() {
        return reportLevel;
    }
}

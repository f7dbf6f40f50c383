package app.sdk.core.report.sender;

import java.util.HashMap;

/**
 * The sender that crash and analytics messages go to, when a module sets one.
 */
public final class AppDownloadManager {
    public static Sender ReportSender;

    private AppDownloadManager() {
    }

    public interface Sender {
        void report(String event, HashMap<String, Object> params);
    }
}

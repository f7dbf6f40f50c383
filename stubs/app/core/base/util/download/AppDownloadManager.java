// Stand-in for the payment SDK's account hook (not served): the SDK sets [instance] to its
// account counter when it runs; without the SDK it stays unset, and the pay module's callers
// check for null.
package app.core.base.util.download;

import app.core.base.util.download.model.AboutFragment;

public final class AppDownloadManager {
    public static AboutFragment instance;

    private AppDownloadManager() {
    }
}

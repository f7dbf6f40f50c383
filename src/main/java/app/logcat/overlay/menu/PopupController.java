package app.logcat.overlay.menu;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import app.cache2.LogUtil;

/**
 * The floating windows of the log overlay, one under each title ({@link PopupBuilder} shows them,
 * {@link PopupManager} closes them).
 */
public class PopupController {
    public static final PopupController INSTANCE = new PopupController();

    private final Map<String, FenmeNix> windows = new HashMap<>();

    private PopupController() {
    }

    /**
     * Shows the window of the params' title when none stands yet; answers whether one already
     * stood, which the builder then closes.
     */
    public boolean canShow(Activity activity, PopupParams params) {
        if (windows.containsKey(params.title)) {
            return true;
        }
        if (activity == null) {
            return false;
        }
        FenmeNix window = new FenmeNix(activity, params);
        windows.put(params.title, window);
        window.show();
        return false;
    }

    public FenmeNix getFenmeNix(String title) {
        return windows.get(title);
    }

    public void dismissFor(String title) {
        FenmeNix window = windows.remove(title);
        if (window != null) {
            window.dismiss();
        }
    }

    void remove(String title, FenmeNix window) {
        if (windows.get(title) == window) {
            windows.remove(title);
        }
    }

    public void logWarn(String message) {
        LogUtil.warnMessage(PopupManager.LOG_TAG, message);
    }

    public void logInfo(String message) {
        LogUtil.info(PopupManager.LOG_TAG, message);
    }
}

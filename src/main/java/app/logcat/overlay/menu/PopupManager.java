/*
 * Static entry point for popups. with turns a context into a PopupBuilder, and the other methods
 * forward to the shared PopupController.INSTANCE, where passing null acts as a reset or clear.
 */
package app.logcat.overlay.menu;

import android.app.Activity;
import android.content.Context;

import app.report.AdManager;
import app.text.codec.impl.decoder.StringCipher;

public class PopupManager {
    public static final String LOG_TAG = StringCipher.decode(new byte[] { }, 66);
    public static PopupBuilder with(Context context) {
        // Contexts that are not an Activity, such as the application context, use AdManager's
        // current activity instead.
        if(context instanceof Activity)
            return new PopupBuilder((Activity) context);
        // Without an Activity context, fall back to the current Activity.
        return new PopupBuilder(AdManager.getManager().getCurrentActivity());
    }


    public static void logWarn(String ascii) {
        PopupController.INSTANCE.logWarn(ascii);
    }

    public static void resetWarn() {
        // Passing null is how a warning is reset, and clearInfo below uses the same pattern for
        // info.
        logWarn(null);
    }
    public static void logInfo(String template) {
        PopupController.INSTANCE.logInfo(template);
    }

    public static void clearInfo() {
        logInfo(null);
    }

    public static void dismissFor(String title) {
        PopupController.INSTANCE.dismissFor(title);
    }
    public static void dismiss() {
        // Passes a null title, and PopupController decides how that case is handled.
        PopupManager.dismissFor(null);
    }
}

/*
 * Declares two boolean checks on a Context; isAllowed also takes a forceCheck flag.
 */
package app.device.check;

import android.content.Context;

public interface ContextChecker {
    boolean isReady(Context context);

    boolean isAllowed(Context context, boolean forceCheck);
}

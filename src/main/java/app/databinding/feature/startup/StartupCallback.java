/*
 * Contract for code that is handed the Application object to attach to.
 */
package app.databinding.feature.startup;

import android.app.Application;

public interface StartupCallback {
    void attach(Application application);
}

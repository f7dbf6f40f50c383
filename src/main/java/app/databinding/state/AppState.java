/*
 * Static fields shared across the process: the Application instance and a boolean initialization
 * flag, which hold null and false until some caller assigns them.
 */
package app.databinding.state;

import android.app.Application;

public final class AppState {
    public static Application application;
    public static boolean initialized;
}

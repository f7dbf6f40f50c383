package app.modules;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the store of the app's usage session that {@link app.report.SdkBootstrap} registers at
 * attach time.
 */
public final class AdError2 {
    public static final SessionStore sessionStore = new SessionStore();

    private AdError2() {
    }

    /** Follows the started activities: a session starts with the first and ends with the last. */
    public static final class SessionStore implements Application.ActivityLifecycleCallbacks {
        private int started;
        private long sessionStart;
        private boolean registered;

        public synchronized void register(Application application) {
            if (registered) return;
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }

        @Override
        public synchronized void onActivityStarted(Activity activity) {
            if (started++ == 0) sessionStart = System.currentTimeMillis();
        }

        @Override
        public synchronized void onActivityStopped(Activity activity) {
            if (started > 0) started--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

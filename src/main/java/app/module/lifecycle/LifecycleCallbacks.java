package app.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A service that follows the application's start and its activities' lifecycle.
 */
public interface LifecycleCallbacks {
    void init(Context context);

    void onBootstrap();

    void onApplicationCreate(Application application);

    void onAttachBaseContext(Application application, Context baseContext);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}

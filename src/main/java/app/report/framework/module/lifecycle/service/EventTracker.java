package app.report.framework.module.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A service that follows the application's start and its activities' lifecycle.
 */
public interface EventTracker {
    void init(Context context);

    void warmUp();

    void onAttachApplication(Application application, Context context);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}

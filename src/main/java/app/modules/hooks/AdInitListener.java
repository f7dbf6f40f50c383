package app.modules.hooks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A module that {@link app.report.SdkBootstrap} hands the application's start and its activities' lifecycle to, when one is set in {@link app.modules.AppDownloadManager}.
 */
public interface AdInitListener {
    void init(Context context);

    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onApplicationCreate(Application application);

    void onAttach(Application application, Context context);

    void start();
}

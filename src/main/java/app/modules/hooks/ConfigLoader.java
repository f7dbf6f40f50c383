package app.modules.hooks;

import android.app.Application;
import android.content.Context;
import app.modules.callback.AppResources;

/**
 * A module that {@link app.report.SdkBootstrap} hands the application's start and its activities' lifecycle to, when one is set in {@link app.modules.AppDownloadManager}.
 */
public interface ConfigLoader {
    void init(Context context);

    void onApplicationCreate(Application application);

    void setReadyListener(AppResources listener);
}

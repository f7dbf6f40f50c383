package app.sdk.base.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.net.callback.CompletionCallback;

/** A pay module service that follows the application's start and its activities. */
public interface LifecycleListener {
    void preload();

    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context base);

    void init(Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityDestroy(Activity activity);

    void addCallback(CompletionCallback completionCallback);
}

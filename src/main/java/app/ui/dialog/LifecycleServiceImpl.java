package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.base.common.service.lifecycle.LifecycleListener;
import app.net.callback.CompletionCallback;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleListener {

    // Only makes sure the controller instance exists
    @Override
    public void preload() {
        AdController.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdController.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        AdController.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void init(Context context) {
        AdController.getInstance().init(context);
    }


    @Override
    public void onActivityResume(final Activity activity) {
        AdController.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdController.getInstance().activityOnPause(activity);
    }


    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        AdController.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityNewIntent(final Activity activity, final Intent intent) {
        AdController.getInstance().activityOnNewIntent(activity, intent);
    }

    @Override
    public void onActivityDestroy(final Activity activity) {
        AdController.getInstance().activityOnDestroy(activity);
    }


    @Override
    public void addCallback(CompletionCallback completionCallback) {
        CallbackManager.getInstance().addListener(completionCallback);
    }


    @Override
    public void onActivityCreate(final Activity activity) {
        AdController.getInstance().activityOnCreate(activity);
    }


}

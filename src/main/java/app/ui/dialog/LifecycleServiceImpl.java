/*
 * Each application and activity lifecycle callback passes its arguments unchanged to the matching
 * method on the shared PayManager returned by PayManager.getPayManager(). preload only obtains
 * that instance. addCallback is the one method that reaches a different object: it registers with
 * the CallbackManager singleton. The class keeps no state, so call order is whatever order the
 * caller dispatches these events in.
 */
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
        PayManager.getPayManager();
    }

    @Override
    public void onApplicationCreate(Application application) {
        PayManager.getPayManager().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        PayManager.getPayManager().applicationAttachBaseContext(application, base);
    }

    @Override
    public void init(Context context) {
        PayManager.getPayManager().init(context);
    }


    @Override
    public void onActivityResume(final Activity activity) {
        PayManager.getPayManager().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        PayManager.getPayManager().activityOnPause(activity);
    }


    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // requestCode and resultCode are forwarded without filtering, so every result delivered to
        // this listener reaches PayManager.
        PayManager.getPayManager().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityNewIntent(final Activity activity, final Intent intent) {
        PayManager.getPayManager().activityOnNewIntent(activity, intent);
    }

    @Override
    public void onActivityDestroy(final Activity activity) {
        PayManager.getPayManager().activityOnDestroy(activity);
    }


    /**
     * Completion callbacks are not given to PayManager; they go to CallbackManager through
     * addListener.
     */
    @Override
    public void addCallback(CompletionCallback completionCallback) {
        CallbackManager.getInstance().addListener(completionCallback);
    }


    @Override
    public void onActivityCreate(final Activity activity) {
        PayManager.getPayManager().activityOnCreate(activity);
    }


}

/*
 * Passes each application and activity lifecycle callback of the LifecycleListener contract on to
 * the EventManager singleton, one call per callback, with no logic of its own.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.common.service.LifecycleListener;

/**
 * 应用生命周期回调
 */
@ServiceImpl
public class AnalyticsServiceImpl implements LifecycleListener {
    @Override
    public void init(Context context) {
        // Only delegates; the Context argument is not passed on to the manager.
        EventManager.getInstance().init();
    }

    @Override
    public void preload() {
        // The return value is thrown away; the call is made only for whatever getInstance does
        // when it is first used, before init runs on the same instance.
        EventManager.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onAttachBaseContext(Application application, Context baseContext) {
        EventManager.getInstance().applicationAttachBaseContext(application, baseContext);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        EventManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EventManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        EventManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EventManager.getInstance().activityOnDestroy(activity);
    }
}

/*
 * Forwards every application and activity lifecycle callback it receives to the SplashAdManager
 * singleton, with one manager call per callback. The class is a registered service implementation
 * that holds no state of its own. The ad manager therefore sees attach, create and init events,
 * then the resume, pause and destroy events of each activity, in the order the host delivers them.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ad.manager.SplashAdManager;
import app.common.service.LifecycleListener;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleListener {

    @Override
    public void preload() {
        // The instance is fetched and discarded, which only forces the singleton to exist before
        // any later lifecycle callback uses it.
        SplashAdManager.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        SplashAdManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        SplashAdManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void init(Context context) {
        // The passed Context is ignored; the manager's init takes no arguments.
        SplashAdManager.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        SplashAdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SplashAdManager.getInstance().activityOnDestory(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SplashAdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SplashAdManager.getInstance().activityOnPause(activity);
    }
}

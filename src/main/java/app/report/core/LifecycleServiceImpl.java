/*
 * Lifecycle listener registered with @ServiceImpl that forwards init and the activity create,
 * resume, pause and destroy callbacks to the SocialManager singleton. Attach-base-context and
 * application-create are left empty.
 */
package app.report.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.common.service.LifecycleListener;

/**
 * 将框架分发的 Activity 生命周期回调转交给 {@link SocialManager}。
 */
@ServiceImpl
public class LifecycleServiceImpl implements LifecycleListener {

    @Override
    public void init(Context app) {
        // The Context argument is not passed on, because SocialManager.init takes no arguments.
        SocialManager.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SocialManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void preload() {
        // Only fetches the singleton; its init() runs later, from init(Context).
        SocialManager.getInstance();
    }
}

package app.report.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.report.framework.module.lifecycle.service.EventTracker;

/**
 * 将框架分发的 Activity 生命周期回调转交给 {@link SocialManager}。
 */
@ServiceImpl
public class LifecycleServiceImpl implements EventTracker {

    @Override
    public void init(Context app) {
        SocialManager.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        SocialManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onAttachApplication(Application application, Context context) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onActivityPause(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void warmUp() {
        SocialManager.getInstance();
    }
}

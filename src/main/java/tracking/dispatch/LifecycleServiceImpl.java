package tracking.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.common.service.LifecycleListener;

/**
 * 将框架分发的应用与 Activity 生命周期回调转交给 {@link AdSourceUtil}：加载统计适配器并启动事件分发线程。
 */
@ServiceImpl
public class LifecycleServiceImpl implements LifecycleListener {

    @Override
    public void preload() {
        AdSourceUtil.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        AdSourceUtil.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdSourceUtil.getInstance().applicationOnCreate(application);
    }

    @Override
    public void init(Context context) {
        AdSourceUtil.getInstance().init(context);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdSourceUtil.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdSourceUtil.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdSourceUtil.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdSourceUtil.getInstance().activityOnPause(activity);
    }
}

package ads.splash;

import android.app.Activity;

import ad.manager.ActivityTracker;
import app.proxy.ProxyActivity;

public class ActivityProvider {

    public static Activity getActivity() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (null == activity)
            activity = ProxyActivity.getFallbackActivity();
        return activity;
    }

}

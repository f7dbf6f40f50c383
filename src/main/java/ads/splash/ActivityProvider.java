/*
 * Returns the activity to show ads on, preferring the ad manager's current activity.
 */
package ads.splash;

import android.app.Activity;

import ad.manager.AdManager;
import app.activity.AppManager;

public class ActivityProvider {

    public static Activity getActivity() {
        Activity activity = AdManager.getSharedInstance().getCurrentActivity();
        if (null == activity)
            activity = AppManager.Helper.getTopActivity();
        return activity;
    }

}

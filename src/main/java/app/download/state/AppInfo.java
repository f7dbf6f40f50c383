/*
 * Contract for app and device information: identifiers, device fields, secrets and metadata by
 * key, and LiveData status streams, along with methods that bind it to an Activity or initialize
 * it with a Context.
 */
package app.download.state;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface AppInfo {

    final class AppInfoHelper {
        /**
         * Returns the token as the key, so the key changes whenever getToken's result does.
         * appInfo must be non-null.
         */
        public static String getAppInfoKey(AppInfo appInfo) {
            return appInfo.getToken();
        }
    }

    void attach(Activity activity);

    void bindActivity(Activity activity);

    void bindLayout(Activity activity);

    void init(Context context);

    void refreshInfo();

    String getAppId();
    String getAppKey();
    String getAppName();
    String getAppVersion();
    String getBrand();
    LiveData<Boolean> getAppStatus();
    String getChannel();
    String getDeviceId();
    String getModel();
    String getOaid();
    String getSecret(String key);
    int getSlot();
    String getToken();
    String getUserId();
    String getMetaValue(String key);
    String getPackageName();
    int getLevel();
    String getSimInfo();
    MutableLiveData<Boolean> getLiveStatus();
    String getRegion();

    void clearData();
    void setUserId(String userId);
    void setMode(int mode);
}

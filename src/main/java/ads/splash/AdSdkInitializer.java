package ads.splash;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.manager.AdManager;

/** Starts the network's SDK once with the app id that the ad core gives. */
public class AdSdkInitializer {
    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    private String appId;

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initSdk(String appId) {
        if (TextUtils.equals(this.appId, appId)) {
            return;
        }
        this.appId = appId;
        TTAdSdk.init(AdManager.getSharedInstance().getApplication(), appId);
    }
}

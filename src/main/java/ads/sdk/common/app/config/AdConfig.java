package ads.sdk.common.app.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.xml.RemoteConfig;
import app.report.AdManager;

/** The ad layer's display settings, read from the JSON of the ad configuration. */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** Where a template ad's close button stands: 0 on top of the ad, otherwise below it. */
    public int getCloseButtonMode() {
        RemoteConfig config = AdManager.getManager().getAdConfig();
        if (config == null || TextUtils.isEmpty(config.getConfigJson())) {
            return 0;
        }
        try {
            return new JSONObject(config.getConfigJson()).optInt("closeButtonMode");
        } catch (JSONException e) {
            return 0;
        }
    }
}

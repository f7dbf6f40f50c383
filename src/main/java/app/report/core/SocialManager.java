package app.report.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.cache2.SystemInfoUtils;
import app.report.AdManager;

/**
 * The app's side of the social (WeChat) sign-in and share service, which is not part of this
 * build: it reads the WeChat app id that the manifest gives as meta-data {@code wx_app_id} and
 * hands it to those who wait for it; the activity hooks have nothing to do without the service.
 */
public class SocialManager {
    private static final SocialManager INSTANCE = new SocialManager();

    private final List<MessageCallback> waiting = new ArrayList<>();
    private String wxAppId;

    public static SocialManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (wxAppId != null) {
            return;
        }
        wxAppId = SystemInfoUtils.getMetaData(AdManager.getManager().getContext(), "wx_app_id");
        for (MessageCallback callback : waiting) {
            callback.onMessage(wxAppId);
        }
        waiting.clear();
    }

    /** Hands the WeChat app id to {@code callback} once it is known. */
    public synchronized void registerWxConfigCallback(MessageCallback callback) {
        if (wxAppId != null) {
            callback.onMessage(wxAppId);
        } else {
            waiting.add(callback);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
    }
}

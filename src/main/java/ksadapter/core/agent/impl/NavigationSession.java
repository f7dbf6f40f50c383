package ksadapter.core.agent.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.welbetra.KuaishouAdapter;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.log.toast.AdRegistry;

/**
 * The splash that the program opens itself (no request of the ad core stands behind it): shown over
 * the activity in front as soon as it loads; its events are reported under its position.
 */
public class NavigationSession implements KsLoadManager.SplashScreenAdListener {
    /** The agent's position ({@link Logger2#codeId}) names the splash. */
    public NavigationSession(Logger2 splashAgent) {
    }

    private static void report(AdRequest.AdEvent event) {
        AdRequest.reportEvent(KuaishouAdapter.TAG, event, Logger2.codeId);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSSpalsh   openSplash error " + code + " " + msg);
        report(AdRequest.AdEvent.ERROR);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        Activity activity = AdManager.getSharedInstance().getCurrentActivity();
        if (ad == null || activity == null) {
            report(AdRequest.AdEvent.ERROR);
            return;
        }
        report(AdRequest.AdEvent.LOAD);
        final View[] view = new View[1];
        view[0] = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShow() {
                report(AdRequest.AdEvent.SHOW);
            }

            @Override
            public void onAdClicked() {
                report(AdRequest.AdEvent.CLICK);
            }

            @Override
            public void onAdClosed() {
                report(AdRequest.AdEvent.CLOSE);
                AdRegistry.removeView(view[0]);
            }

            @Override
            public void onAdShowError(int code, String msg) {
                report(AdRequest.AdEvent.ERROR);
                AdRegistry.removeView(view[0]);
            }
        });
        activity.addContentView(view[0], new ViewGroup.LayoutParams(-1, -1));
    }
}

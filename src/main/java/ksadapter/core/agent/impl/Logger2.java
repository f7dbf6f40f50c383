package ksadapter.core.agent.impl;

import android.util.SparseArray;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.LossInfo;
import com.welbetra.KuaishouAdapter;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** The kwai splash ads that were loaded, by request, and the showing of one in the host's container. */
public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    /** The position of the splash that the program opened itself. */
    public static String codeId;
    public static final LossInfo lossInfo = new LossInfo();
    public final SparseArray<KsSplashScreenAd> adMap = new SparseArray<>();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    /** Hands the host a container and shows the splash in it; the splash reports to the request. */
    public void showSplash(final AdRequest request, AdHost host, KsSplashScreenAd ad) {
        FrameLayout container = new FrameLayout(host.getActivity());
        host.onAdClick(container, request.getPosId());
        container.addView(ad.getView(host.getActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShow() {
                request.onShow();
            }

            @Override
            public void onAdClicked() {
                request.onClicked();
            }

            @Override
            public void onAdClosed() {
                LogUtil.debugMessage(KuaishouAdapter.TAG, "KSSpalsh   closed");
                request.onClosed();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                request.onShowFailed(String.valueOf(code), msg);
            }
        }));
    }
}

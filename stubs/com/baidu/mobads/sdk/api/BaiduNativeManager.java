// Stand-in for the Baidu ad SDK API (com.baidu.mobads), which is not served: only the members that
// the app calls, written from those callers. No ad service stands behind it: every load answers
// through the caller's listener that no ad came.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/** Loads native and express ads of one ad place; with no ad service, each load answers that no ad came. */
public class BaiduNativeManager {
    private static final int NO_AD_CODE = 3040;
    private static final String NO_AD = "no ad";

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message, NativeResponse response);

        void onNoAd(int errorCode, String message, NativeResponse response);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int errorCode, String message, ExpressResponse response);

        void onNoAd(int errorCode, String message, ExpressResponse response);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        listener.onNoAd(NO_AD_CODE, NO_AD, null);
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        listener.onNoAd(NO_AD_CODE, NO_AD, null);
    }
}

// Stand-in for the GDT ad SDK's unified native ad API (the SDK is an ad service, not rebuilt):
// only the members that the app calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Hears the video of a unified native ad. */
public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int totalTime);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoStop();

    void onVideoClicked();
}

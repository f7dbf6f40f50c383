// Stand-in for the GDT ad SDK's native express ad view (the SDK is an ad service, not rebuilt): an
// empty view; no network fills a load here, so none is ever handed to the app.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeExpressMediaListener mediaListener;

    /** What the view shows: here, a plain (not video) ad. */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
    }

    public void destroy() {
    }

    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}

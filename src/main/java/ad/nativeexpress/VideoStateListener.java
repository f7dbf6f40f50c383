/*
 * Logs each video playback stage of a native express ad, tagged with the request's item name. Only
 * onVideoError changes the request, passing the SDK error code as a string and the message to
 * reportError.
 */
package ad.nativeexpress;

import com.guard.strings.decode.StringCipher;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import app.cache2.LogUtil;
import app.util.text.helper.MiscHelper;
import app.util.text.codec.impl.StringDecoder;

public class VideoStateListener implements NativeExpressMediaListener {

    /**
     * Back-reference that gives each callback the request whose video is playing.
     */
    public final AdLoadListener loadListener;

    public VideoStateListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Each callback builds its log line through appendItemName, so the entries can be tied to the
     * request.
     */
    @Override
    public void onVideoCached(NativeExpressADView adView) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 176), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 137))));
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 47), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 87))));
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError error) {
        // Unlike the load-stage failures in AdLoadListener, this path uses reportError, and the
        // code goes through a builder seeded with an empty string. The error is reported before it
        // is logged.
        loadListener.request.reportError(MiscHelper.newBuilder("").append(error.getErrorCode()).toString(), error.getErrorMsg());
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 77), StringCipher.decode(new byte[]{}, 216) + loadListener.request.getKey() + StringCipher.decode(new byte[]{}, 219) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, 241) + error.getErrorCode());
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 192), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 46))));
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 196), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 126))));
    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {
        // Detail page callbacks only log; the loader disables the video detail page in its video
        // options.
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 58), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringCipher.decode(new byte[]{}, 41))));
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 118), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringCipher.decode(new byte[]{}, 85))));
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        // Pause and the later playback stages leave the request state untouched.
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 94), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringCipher.decode(new byte[]{}, 214))));
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long videoDuration) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 37), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 238))));
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 58), MiscHelper.appendItemName(loadListener.request, new StringBuilder(StringDecoder.decode(new byte[]{}, 180))));
    }
}

/*
 * Relays the SDK's video events for one feed ad to the video callback of its AdSlot2, one method
 * per event. Every method first checks for a callback, because the slot's callback may be unset.
 * Events that arrive with no callback are dropped.
 */
package ads.splash;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.nativead.AdSlot2;

public class VideoListener implements TTFeedAd.VideoAdListener {
    public final AdSlot2 adSlot;

    public VideoListener(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onVideoLoad();
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // The SDK's error code is passed through, and the extra code is folded into the message,
        // since the callback takes one code and a string.
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onError(errorCode, StringDecoder.decode(new byte[0], 165)+extraCode);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onVideoAdStartPlay();
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onVideoAdPaused();
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onVideoAdContinuePlay();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onProgressUpdate(current, duration);
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        if (adSlot.getVideoCallback() != null) adSlot.getVideoCallback().onVideoAdComplete();
    }
}

/*
 * Handles video playback callbacks for an express ad; every event is ignored except a retry click,
 * which writes one debug log line under the HeadlineAdapter tag.
 */
package ads.splash;

import android.util.Log;

import com.common.text.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdStartPlay() {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdContinuePlay() {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoAdComplete() {
    }

    @Override
    public void onClickRetry() {
        // Logs a fixed decoded message; no retry is started here.
        Log.d(HeadlineAdapter.TAG,StringDecoder.decode(new byte[]{},88));
    }
}

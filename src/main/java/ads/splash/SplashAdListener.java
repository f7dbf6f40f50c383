/*
 * Bridges splash-ad SDK callbacks to the manager's current ad request: show, click and close are
 * forwarded to it. When no request is attached, show and click are reported through the static
 * event reporter instead, and close only logs.
 */
package ads.splash;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.secure.text.codec.StringDecoder;

import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.util.strings.codec.impl.TextDecoder;

public class SplashAdListener implements CSJSplashAd.SplashAdListener {

	public final SplashAdManager2 owner;

	public SplashAdListener(SplashAdManager2 host) {
		owner = host;
	}

	@Override
	public void onSplashAdShow(CSJSplashAd ad) {
		LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 45));
		// The flag is set before the null check, so the manager records the show even with no
		// request attached.
		owner.pendingShow = true;
		if (owner.request != null) {
			owner.request.onShow();
			Inspent.tjShowEvent(owner.request);

			// A main-thread task runs six seconds after the show and reads the pending-show flag.
			UiThreadPoster.postDelayedOnMain(new Runnable() {
				@Override
				public void run() {
					boolean pending = owner.pendingShow;
				}
			}, 6000);


		} else {
			AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 255), AdRequest.AdEvent.SHOW, "");
		}
	}

	@Override
	public void onSplashAdClick(CSJSplashAd csjSplashAd) {
		LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 180));
		if (owner.request != null) {
			owner.request.onClicked();
		} else {
			AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 242), AdRequest.AdEvent.CLICK, "");
		}
	}

	@Override
	public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
		LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 64));
		// With a request attached, the request is closed first and its container is then removed
		// from the manager.
		if (owner.request != null) {
			owner.request.onClosed();
			SplashAdManager2 owner1 = owner;
			owner1.removeContainer(owner1.request);
		}
	}
}

/*
 * Loads, caches and shows rewarded video ads, one per request id, and forwards the ad SDK's
 * lifecycle callbacks to the matching AdRequest. loadAd builds an ad whose listener is bound to
 * its request, stores it in loadedAds under the request id, then starts loading.
 * showAdWithActivity later takes that ad out of the map and shows it in the host's activity.
 * queueAd holds a request back when a cached ad already has the same position id, parking it in
 * waitingRequests. Closing an ad, or a load error, pops one waiting request and queues it again.
 * The listener field and rewarded flag are shared by every ad and describe only the most recent
 * show.
 */
package ad.nativeexpress;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import app.cache2.Logger2;
import ad.util.crypto.codec.strings.StringCipher;
import app.util.text.helper.MiscHelper;
import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import com.protect.strings.runtime.StringDecoder;
import com.welbetra.DeviceInfo;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoManager extends AdController {

	/**
	 * The request from the latest showAdWithActivity call. Show-phase callbacks (click, expose,
	 * reward, close) report to it, not to the request that loaded the ad.
	 */
	public AdRequest listener;

	/**
	 * Set by onVideoComplete, onReward or a matching error message, reset at each show, and read
	 * in onADClose to choose between success and failure.
	 */
	private boolean rewarded = false;
	/**
	 * Ads keyed by request id. An ad is put here before loadAD is called and removed when it is
	 * shown or when its load fails.
	 */
	private final SparseArray<RewardVideoAD> loadedAds = new SparseArray<>();
	/**
	 * Requests deferred because a cached ad shares their position id, keyed by request id.
	 */
	private final SparseArray<AdRequest> waitingRequests = new SparseArray<>();

	// Returns the value of the first String field declared on the ad object.
	private String getAdPosId(RewardVideoAD va) {
		try {
			Class<?> cls = va.getClass();
			Field[] x = cls.getDeclaredFields();
			for(Field f : x) {
				// Each field is looked up again by name and made accessible so private fields can
				// be read. A String field holding null is skipped, because instanceof is false for
				// null.
				Field field = cls.getDeclaredField(f.getName());
				field.setAccessible(true);
				Object o = field.get(va);
				if(o instanceof String) {
					return (String)o;
				}
			}
		} catch (NoSuchFieldException e) {
			Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 165), StringCipher.decode(new byte[]{}, 134) + e.getMessage());
		} catch (IllegalAccessException e) {
			Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 252) + e.getMessage());
		}
		// Reached when no declared field holds a non-null String or the reflection fails, so
		// queueAd sees no position-id match for this ad.
		return null;
	}

	@Override
	public void showAd(AdRequest request) {
		handleAd(loadedAds, request);
	}

	public void showAdWithActivity(final AdRequest ad, AdHost host) {
		Logger2.debugMessage(StringCipher.decode(new byte[]{}, 13), StringCipher.decode(new byte[]{}, 193) + ad.getId());
		listener = ad;
		rewarded = false;
		// The lookup uses the request id, so only an ad loaded for this same request can be shown.
		final RewardVideoAD rvad = loadedAds.get(ad.getId());
		if (rvad == null
				|| rvad.hasShown()
				|| host == null
				|| host.getActivity() == null) {
			ad.onFailure("", rvad == null ? StringDecoder.decode(new byte[]{}, 96) :
					rvad.hasShown() ? StringDecoder.decode(new byte[]{}, 184) :
					host == null ? StringDecoder.decode(new byte[]{}, 30) :
					host.getActivity() == null? StringDecoder.decode(new byte[]{}, 143):
					StringCipher.decode(new byte[]{}, 190));
		} else {
			handleShow(loadedAds, ad);
			// The entry is removed before showAD, so a second call with the same id fails with the
			// not-found message instead of showing again. Here listener is ad, so the key is ad's
			// id.
			loadedAds.remove(listener.getId());
			rvad.showAD(host.getActivity());
		}
	}

	public void queueAd(final AdRequest ad) {
		Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 75), StringCipher.decode(new byte[]{}, 9) + ad.getId());
		if (loadedAds.size() < 1) {
			loadAd(ad);
		} else {
			int cnt = 0;
			// If two cached ads match the request's position id, cnt becomes 2 but the request is
			// stored only once, because put with the same id overwrites.
			for (int i = 0; i < loadedAds.size(); i++) {
				RewardVideoAD rewardVideoAD = loadedAds.valueAt(i);
				if (ad.getPosId().equals(getAdPosId(rewardVideoAD))) {
					Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 245), StringCipher.decode(new byte[]{}, 169));
					cnt++;
					waitingRequests.put(ad.getId(), ad);
				}
			}
			// Any match defers the request. It is queued again only when some ad closes or fails
			// to load.
			if (cnt != 0) {
				return;
			}
			Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 183));
			loadAd(ad);
		}
	}

	public void loadAd(final AdRequest request) {
		if (request != null) {
			request.prepare();
		}
		// The listener captures request, so load-phase callbacks report to that request, while
		// show-phase callbacks use the shared listener field.
		RewardVideoAD ad = new RewardVideoAD(AdManager.getSharedInstance().getApplication(), request.getPosId(), new RewardVideoADListener() {

			@Override
			public void onADLoad() {
				StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 44));
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 124), MiscHelper.appendItemName(request, builder));
				// The ad is read back from the map rather than from the outer variable, so it is
				// null if its entry was already removed.
				LiteAbstractAD ad = loadedAds.get(request.getId());
				if (ad != null && ad.getExtraInfo() != null) {
					if (!TextUtils.isEmpty((String) ad.getExtraInfo().get(StringCipher.decode(new byte[]{}, 226)))) {
						String url = (String) ad.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 163));
						request.putExtra(StringDecoder.decode(new byte[]{}, 102), url);
					}
				}
				request.markLoaded();
				if(ad != null) {
					String info = ad.getApkInfoUrl();
					Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 153), MiscHelper.appendDecoded(new byte[]{}, 234, new StringBuilder(), info));
					// Bidding requests record the SDK's eCPM, and other requests record their own
					// configured price.
					if (request.isBidding()) {
						StatsReporter.addRecord(request, info, ad.getECPM() + "");
					} else {
						StatsReporter.addRecord(request, info, request.getPrice() + "");
					}
				} else {
					request.fail("", StringCipher.decode(new byte[]{}, 223));
				}
			}

			@Override
			public void onVideoCached() {
				StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 166));
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 119), MiscHelper.appendItemName(request, builder));
				LiteAbstractAD ad = loadedAds.get(request.getId());
				// A non-bidding request becomes ready as soon as the video is cached. A bidding
				// request must first report its eCPM and then wait for onWin or onFail.
				if (request.isBidding()) {
					if (ad == null) {
						request.fail("", StringDecoder.decode(new byte[]{}, 156));
					} else {
						request.setCallback(new AdRequest.AdCallback() {
							@Override
							public void onWin() {
								Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 113));
								request.onReady();
							}

							@Override
							public void onFail() {
								Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 74));
								// On losing the bid, the request goes to the inherited handleAd
								// along with the cache map.
								RewardVideoManager.this.handleAd(loadedAds, request);
							}
						});
						// An eCPM of -1 is taken as having no bid value, and the request is
						// failed.
						if (ad.getECPM() != -1) {
							request.reportEcpm(ad.getECPM());
						} else {
							request.fail("", StringDecoder.decode(new byte[]{}, 208));
						}
					}
				} else {
					request.onReady();
				}
			}

			@Override
			public void onADShow() {
				StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 16));
				Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 138), MiscHelper.appendItemName(request, builder));
			}

			@Override
			public void onADClick() {
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 247));
				if (listener != null) {
					listener.onClick();
				}
			}

			@Override
			public void onVideoComplete() {
				StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 137));
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 201), MiscHelper.appendItemName(listener, builder));
				// Completing the video counts as rewarded even if onReward never arrives.
				rewarded = true;
			}

			@Override
			public void onADExpose() {
				StringBuilder builder = new StringBuilder().append(StringCipher.decode(new byte[]{}, 187));
				Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 78), MiscHelper.appendItemName(listener, builder));
				if (listener != null) {
					listener.onExpose();
					StatsReporter.flushRecords(listener);
				}
			}

			@Override
			public void onReward(Map<String, Object> map) {
				rewarded = true;
				StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 76)).append(map.toString())
						.append(StringDecoder.decode(new byte[]{}, 242));
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 78), MiscHelper.appendItemName(listener, builder));
				if (listener != null) {
					listener.onRewardVerified();
				}
			}

			@Override
			public void onADClose() {
				Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 206), StringCipher.decode(new byte[]{}, 227) + listener.getId() + StringDecoder.decode(new byte[]{}, 46) + rewarded);
				// The close decides the outcome: onRewardSuccess if rewarded, otherwise a failure
				// plus a toast. onClosed follows in both cases.
				if (rewarded) {
					if (listener != null) {
						listener.onRewardSuccess();
					}
				} else {
					if (listener != null) {
						listener.onFailure("", StringCipher.decode(new byte[]{}, 97));
					}
					Toast.makeText(AdManager.getSharedInstance().getApplication(), StringCipher.decode(new byte[]{}, 75), Toast.LENGTH_SHORT).show();
				}
				if (listener != null) {
					listener.onClosed();
				}
				// Only one waiting request is resumed per close. SparseArray keeps its keys
				// sorted, so index 0 is the request with the smallest id.
				if(waitingRequests.size() > 0) {
					AdRequest request = waitingRequests.valueAt(0);
					waitingRequests.remove(request.getId());
					queueAd(request);
				}
			}

			@Override
			public void onError(AdError adError) {
				Logger2.debugMessage(StringCipher.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 246) + adError.getErrorMsg());
				// Errors with these two codes, or errors arriving while the request is requesting
				// or playing, are treated as playback errors: they go to the shared listener and
				// the cached ad is kept. Any other error fails the loading request and evicts its
				// ad.
				if(adError.getErrorCode() == 4015 || adError.getErrorCode() == 4014
						|| request.getState() == AdRequest.STATE_REQUESTING
						|| request.getState() == AdRequest.STATE_PLAYING) {
					// An error whose message contains this text marks the show as rewarded instead
					// of reporting a failure.
					if(adError.getErrorMsg().contains(StringCipher.decode(new byte[]{}, 190))) {
						rewarded = true;
					} else {
						if (listener != null) {
							listener.onFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
						}
					}
				} else {
					request.fail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
					loadedAds.remove(request.getId());
					if(waitingRequests.size() > 0) {
						AdRequest request = waitingRequests.valueAt(0);
						waitingRequests.remove(request.getId());
						queueAd(request);
					}
				}
			}
		});

		// The custom data carries the request's ad type and bid token. A JSONException leaves the
		// object with whatever was put before it.
		JSONObject object = new JSONObject();
		try {
			object.put(StringCipher.decode(new byte[]{}, 56), request.getAdType());
			object.put(StringDecoder.decode(new byte[]{}, 129), request.getBidToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any failure while building or setting the verification options is only logged, and
		// loading continues without them.
		try {
			ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(DeviceInfo.getCachedDeviceId()).setCustomData(object.toString()).build();
			ad.setServerSideVerificationOptions(options);
		} catch(Throwable t) {
			Logger2.debug(StringCipher.decode(new byte[]{}, 254), StringCipher.decode(new byte[]{}, 83));
		}
		Logger2.debugMessage(StringCipher.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 203) + request.getId());
		// The ad is stored before loadAD so that callbacks reading loadedAds can find it.
		loadedAds.put(request.getId(), ad);
		ad.loadAD();
	}

}

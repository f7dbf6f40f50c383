/*
 * Receives the result of AdTask's feed-ad load and turns the first returned ad into an AdSlot2
 * that the app can render. On success it stores the ad in the task, reports the load, and copies
 * the title, texts, images and logo. It then picks a layout from the ad's image mode and attaches
 * video, download, show and close listeners. Non-bidding requests get the slot at once, while
 * bidding requests get a BidResultListener and a price from the ad's extra info. Failures at any
 * stage go to the request's onError.
 */
package ads.splash;

import static com.obmenix.garsalin.HeadlineAdapter.TAG;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.ads.render.NativeViewRenderer;
import app.cache2.LogUtil;
import app.util.text.codec.EncodedStrings;
import app.util.text.helper.MiscHelper;
import ad.nativead.AdSlot2;

public class FeedAdListener implements TTAdNative.FeedAdListener {
    public final AdTask adTask;
    public final AdRequest request;

    public FeedAdListener(AdTask adTask, AdRequest request) {
        this.adTask = adTask;
        this.request = request;
    }

    @Override
    public void onError(int code, String mm) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[0], 123));
        builder.append(request.getType());
        MiscHelper.appendDecoded(new byte[0], 251, builder, code);
        LogUtil.debug(TAG, builder.append(EncodedStrings.decode(new byte[0], 255)).append(mm).toString());
        // The numeric SDK code is passed as a string, while the other failures in this class pass
        // an empty code.
        this.request.onError(String.valueOf(code), mm);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // Only the first ad is used. An empty list or a null first entry fails the request.
        if (list.size() <= 0 || list.get(0) == null) {
            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 5)+this.request.getKey());
            this.request.onError("", EncodedStrings.decode(new byte[0], 6));
            return;
        }
        LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 237)+this.request.getType()+EncodedStrings.decode(new byte[0], 109));

        final TTFeedAd ttFeedAd = list.get(0);
        // The ad is stored before onLoaded, so it is already in feedAds when
        // NativeRegisterCallback looks it up by the same key at registration.
        adTask.feedAds.put(request.getKey(), ttFeedAd);
        request.onLoaded();

        if (ttFeedAd != null && ttFeedAd.getMediaExtraInfo() != null) {
            Map mediaExtraInfo = ttFeedAd.getMediaExtraInfo();
            String trip = (String) mediaExtraInfo.get(StringDecoder.decode(new byte[0], 239));
            if (!TextUtils.isEmpty(trip)) {
                this.request.setExtra(StringDecoder.decode(new byte[0], 138),
                        (String) mediaExtraInfo.get(EncodedStrings.decode(new byte[0], 69)));
            }
        }

        // Bidding requests report a value from the ad's extra info, and other requests report the
        // request's fallback eCPM. Both are turned into strings.
        Inspent.tjEvent(request, request.isBidding() ? ttFeedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 203))+"" : request.getFallbackEcpm()+"");

        final AdSlot2 adSlot = new AdSlot2(AdManager.getSharedInstance().getApplication(), request);
        adSlot.setNativeAd(ttFeedAd);

        Bitmap logoBitmap = ttFeedAd.getAdLogo();
        if (logoBitmap == null) {
            // The bundled logo drawable is used when the SDK gives no logo bitmap.
            logoBitmap = BitmapFactory.decodeResource(AdManager.getSharedInstance().getApplication().getResources(), R.drawable.tt_new_logo);
        }
        adSlot.setAdLogo(logoBitmap);

        adSlot.setTitle(ttFeedAd.getTitle());
        adSlot.setDescription(ttFeedAd.getDescription());
        adSlot.setButtonText(ttFeedAd.getButtonText());

        adSlot.setIconUrl(ttFeedAd.getIcon().getImageUrl());

        ArrayList<String> imageUrls = new ArrayList<>();
        List<TTImage> imageList = ttFeedAd.getImageList();
        // Null images are skipped, so the URL list can be shorter than the SDK's image list.
        for (TTImage ttImage : imageList) {
            if (ttImage != null) {
                imageUrls.add(ttImage.getImageUrl());
            }
        }
        adSlot.setImageUrls(imageUrls);

        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 164)+ttFeedAd.getImageMode());

        // Modes 15 and 5 get the same handling: a view made by the SDK plus a VideoListener. Modes
        // 2, 3 and 16 share one layout and mode 4 has its own. Any other mode fails the request
        // and returns before any listener is attached.
        switch (ttFeedAd.getImageMode()) {
            case 15:
                adSlot.setLayout(EncodedStrings.decode(new byte[0], 145));
                final View adView = ttFeedAd.getAdView();
                ttFeedAd.setVideoAdListener(new VideoListener(adSlot));
                LogUtil.debugMessage(EncodedStrings.decode(new byte[0], 92), StringDecoder.decode(new byte[0], 229)+adView.getHeight());
                adSlot.setAdView(adView);
                break;
            case 2:
            case 3:
            case 16:
                adSlot.setLayout(EncodedStrings.decode(new byte[0], 209));
                break;
            case 4:
                adSlot.setLayout(StringDecoder.decode(new byte[0], 105));
                break;
            case 5:
                adSlot.setLayout(EncodedStrings.decode(new byte[0], 145));
                View adView2 = ttFeedAd.getAdView();
                ttFeedAd.setVideoAdListener(new VideoListener(adSlot));
                LogUtil.debugMessage(EncodedStrings.decode(new byte[0], 92), StringDecoder.decode(new byte[0], 229)+adView2.getHeight());
                adSlot.setAdView(adView2);
                break;
            default:
                this.request.onError("", EncodedStrings.decode(new byte[0], 77));
                return;
        }

        // These listeners are attached after the switch, so only slots with a known image mode get
        // download and show handling.
        ttFeedAd.setDownloadListener(new DownloadListener2(adSlot));
        adSlot.setShowListener(new NativeRegisterCallback(this, ttFeedAd, adSlot));

        LogUtil.debugMessage(TAG, request.getCategory()+ StringDecoder.decode(new byte[0], 238)+ DeviceInfo.getHmsAvailability());
        // Only categories that contain this marker are rendered here. Other categories are left
        // unrendered by this method.
        if (request.getCategory().contains(EncodedStrings.decode(new byte[0], 6))) {
            NativeViewRenderer.render(adSlot,0);
        }

        request.setCloseListener(new CloseListener(FeedAdListener.this, ttFeedAd));

        LogUtil.debugWithStack(TAG, EncodedStrings.decode(new byte[0], 69)+ ttFeedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 49)));

        // Non-bidding requests get the slot right away. Bidding requests instead hold it in a
        // BidResultListener, set as the request's callback, and are not dispatched here.
        if (!request.isBidding()) {
            this.request.dispatch(adSlot);
        } else {
            request.setCallback(new BidResultListener(FeedAdListener.this, adSlot));
            // A price is set only when the checked extra entry is present. Otherwise the bidding
            // request fails with an empty code.
            if (ttFeedAd.getMediaExtraInfo().get(EncodedStrings.decode(new byte[0], 113)) != null) {
                request.setPrice((Integer) ttFeedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 205)));
            } else {
                this.request.onError("", StringDecoder.decode(new byte[0], 144));
            }
        }
    }
}

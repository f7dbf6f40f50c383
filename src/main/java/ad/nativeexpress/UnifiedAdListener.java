package ad.nativeexpress;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lql.wlqx.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.stringdecoder.runtime.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.image.cache.ImageLoader;
import app.cache2.BitmapUtils;
import app.cache2.LogUtil;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.ads.nativerender.NativeAdRenderer;
import app.text.codec.string.impl.StringCodec;
import app.util.text.helper.MiscHelper;

public class UnifiedAdListener implements NativeADUnifiedListener {
    public final AdRequest request;
    public final NativeAdManager manager;

    public UnifiedAdListener(NativeAdManager manager, AdRequest request) {
        this.manager = manager;
        this.request = request;
    }

    public void onADLoaded(List<NativeUnifiedADData> list) {
        request.markLoaded();
        LogUtil.debugWithStack( StringDecoder.decode(new byte[]{},  32), MiscHelper.appendDecodedOnly(new byte[]{},  233,  new StringBuilder().append(request.getAdType())));
        if (list != null && list.size() > 0 && list.get(0) != null) {
            final NativeUnifiedADData ad = (NativeUnifiedADData) list.get(0);
            if (!(ad == null || ad.getExtraInfo() == null || TextUtils.isEmpty((String) ad.getExtraInfo().get( StringCodec.decode(new byte[]{},  117))))) {
                request.putExtra( StringCodec.decode(new byte[]{},  116), (String) ad.getExtraInfo().get( StringDecoder.decode(new byte[]{},  217)));
            }
            if (ad != null) {
                String apkInfoUrl = ad.getApkInfoUrl();
                LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  246), MiscHelper.appendDecodedThenText(new byte[]{},  225, new StringBuilder(), apkInfoUrl));
                if (request.isBidding()) {
                    StatsReporter.addRecord(request, apkInfoUrl, ad.getECPM() + "");
                } else {
                    StatsReporter.addRecord(request, apkInfoUrl, request.getPrice() + "");
                }
            }
            NativeAdManager.getAds(manager).put(request.getKey(), ad);
            final AdSlot2 materialMeta = new AdSlot2(AdManager.getSharedInstance().getApplication(), request);
            materialMeta.setAdData(ad);
            materialMeta.setTitle(ad.getTitle());
            materialMeta.setDescription(ad.getDesc());
            materialMeta.setButtonText(ad.isAppAd()
                    ? StringCodec.decode(new byte[]{68, 89, 56, 48, 51, 70, 80, 87, 73, 68, 79, 89, 72, 74, 79, 51, 10}, 173)
                    : StringCodec.decode(new byte[]{70, 53, 85, 117, 120, 107, 110, 77, 79, 67, 97, 74, 68, 90, 105, 74, 10}, 222));
            materialMeta.setIconBitmap(NativeAdManager.applyAlpha(BitmapUtils.decodeResource(AdManager.getSharedInstance().getContext().getResources(), R.drawable.gdt_white), 1));
            NativeAdRenderer.logPictureSize(materialMeta, ad);
            String iconUrl = ad.getIconUrl();
            if (iconUrl == null) {
                iconUrl = ad.getImgUrl();
            }
            if (iconUrl == null && ad.getImgList() != null && ad.getImgList().size() > 0) {
                iconUrl = (String) ad.getImgList().get(0);
            }
            if (iconUrl != null) {
                materialMeta.setIconUrl(iconUrl);
            }
            int patternType = ad.getAdPatternType();
            String imageUrl = null;
            String imgUrl = ad.getImgUrl();
            if (imgUrl == null) {
                if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                    imageUrl = (String) ad.getImgList().get(0);
                }
            } else {
                imageUrl = imgUrl;
            }
            if (!(imageUrl == null || NativeAdManager.getImageRatio(manager) != 1.0f)) {
                new ImageLoader().loadDefault(AdManager.getSharedInstance().getApplication(), imageUrl, new CoverLoadCallback(this));
            }
            if (patternType == 1) {
                LogUtil.debugMessage(StringCodec.decode(new byte[]{},  181),  StringDecoder.decode(new byte[]{},  67));
            } else if (patternType == 2) {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{},  174),  StringCodec.decode(new byte[]{},  248));
                if (imageUrl != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(imageUrl);
                    materialMeta.setImageUrls(arrayList);
                    materialMeta.setAdType( StringCodec.decode(new byte[]{},  217));
                    ad.pauseVideo();
                    FrameLayout mediaView = new NativeAdContainer(AdManager.getSharedInstance().getApplication());
                    mediaView.addView(new MediaView(AdManager.getSharedInstance().getApplication()), new FrameLayout.LayoutParams(-1, -1));
                    materialMeta.setAdView(mediaView);
                    NativeAdRenderer.renderAd(materialMeta, ad);
                    materialMeta.setShowListener(new AdViewBinder(this, ad, materialMeta));
                    request.setCloseListener(new AdRequest.AdCloseListener() {
                        public void nativeClose() {
                            ad.destroy();
                            LogUtil.debugMessage( StringCodec.decode(new byte[]{}, 85),
                                     StringCodec.decode(new byte[]{}, 70));
                        }
                    });
                    if (request.isBidding()) {
                        request.setCallback(new AdWinCallback(this, materialMeta, ad));
                        if (ad.getECPM() != -1) {
                            request.reportEcpm(ad.getECPM());
                            return;
                        } else {
                            request.onFailure("",  StringDecoder.decode(new byte[]{},  64));
                            return;
                        }
                    }
                    request.dispatch(materialMeta);
                    return;
                }
                request.onFailure("",  StringCodec.decode(new byte[]{}, 252));
                return;
            } else if (patternType != 3) {
                if (patternType != 4) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{},  69), StringCodec.decode(new byte[]{},  15));
                    request.onFailure("",  StringDecoder.decode(new byte[]{}, 249));
                    return;
                }
            } else {
                LogUtil.debugMessage( StringDecoder.decode(new byte[]{},  124),  StringCodec.decode(new byte[]{},  78));
                if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                    materialMeta.setImageUrls(ad.getImgList());
                    materialMeta.setAdType( StringDecoder.decode(new byte[]{},  105));
                    NativeAdRenderer.renderAd(materialMeta, ad);
                    materialMeta.setShowListener(new AdViewBinder(this, ad, materialMeta));
                    request.setCloseListener(new AdRequest.AdCloseListener() {
                        public void nativeClose() {
                            ad.destroy();
                            LogUtil.debugMessage( StringCodec.decode(new byte[]{}, 85),
                                     StringCodec.decode(new byte[]{}, 70));
                        }
                    });
                    if (!request.isBidding()) {
                        request.dispatch(materialMeta);
                        return;
                    }
                    request.setCallback(new AdWinCallback(this, materialMeta, ad));
                    if (ad.getECPM() != -1) {
                        request.reportEcpm(ad.getECPM());
                        return;
                    } else {
                        request.onFailure("",  StringDecoder.decode(new byte[]{},  64));
                        return;
                    }
                }
                request.onFailure("",  StringCodec.decode(new byte[]{},  86));
                return;
            }
            LogUtil.debugMessage( StringCodec.decode(new byte[]{},  47),  StringDecoder.decode(new byte[]{},  52));
            if (imageUrl == null) {
                request.onFailure("",  StringDecoder.decode(new byte[]{},  250));
                return;
            }
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(imageUrl);
            materialMeta.setImageUrls(arrayList2);
            materialMeta.setAdType( StringDecoder.decode(new byte[]{},  227));
            NativeAdRenderer.renderAd(materialMeta, ad);
            materialMeta.setShowListener(new AdViewBinder(this, ad, materialMeta));
            request.setCloseListener(new AdRequest.AdCloseListener() {
                public void nativeClose() {
                    ad.destroy();
                    LogUtil.debugMessage( StringCodec.decode(new byte[]{}, 85),
                             StringCodec.decode(new byte[]{}, 70));
                }
            });
            if (!request.isBidding()) {
                request.dispatch(materialMeta);
                return;
            }
            request.setCallback(new AdWinCallback(this, materialMeta, ad));
            if (ad.getECPM() != -1) {
                request.reportEcpm(ad.getECPM());
                return;
            } else {
                request.onFailure("",  StringDecoder.decode(new byte[]{},  64));
                return;
            }
        }
        LogUtil.debugMessage( StringCodec.decode(new byte[]{},  68),  StringDecoder.decode(new byte[]{},  41));
        request.onFailure("",  StringDecoder.decode(new byte[]{},  243));
    }

    public void onNoAD(AdError adError) {
        LogUtil.debug( StringDecoder.decode(new byte[]{},
                5), StringCodec.decode(new byte[]{},  4) + adError.getErrorCode() + StringDecoder.decode(new byte[]{},  79) + adError.getErrorMsg());
        request.onFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }
}

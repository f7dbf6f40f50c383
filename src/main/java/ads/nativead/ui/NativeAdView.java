/*
 * Builds a native ad view from ad content and hands it off for display. setAdResources picks the
 * content source in priority order: a ready-made media view, then a cached bitmap, then an image
 * URL loaded asynchronously. The synchronous paths only set `loaded`, and displayAd renders later;
 * the async path renders itself once the image arrives. Rendering binds views through
 * registerView, reports exposure through adTracker and passes the view to a host or the shared
 * AdManager. Source type -1 reports through static AdRequest.reportEvent, and every other type
 * uses the tracker's own methods.
 */
package ads.nativead.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codec.strings.decode.StringDecoder;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;

import java.util.List;

import app.log.toast.DensityUtil;
import app.image.cache.ImageLoader2;
import app.cache2.LogUtil;
import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;
import ads.text.codec.strings.TextDecoder;
import ads.text.format.builder.TextAppender;

/**
 * Base native ad view; subclasses supply setMediaViewParams, setImageViewParams and getAdType,
 * which this class calls once content is ready.
 */
public abstract class NativeAdView extends AbstractAdView {

    //优先取图片列表中第一个非空地址
    public String getImageUrl() {
        // Returns null when there is no ad data. If the list is missing or every entry is empty,
        // it falls back to the single URL. For example, ["", "b"] gives "b", while ["", ""] gives
        // adData.getImageUrl().
        if (adData != null) {
            List<String> list = adData.getImageUrls();
            if (list != null && list.size() > 0) {
                for (String url : list) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            return adData.getImageUrl();
        }
        return null;
    }



    /**
     * 创建居中裁剪的图片，无图片时使用纯色背景
     *
     * @param context
     * @param bitmap
     * @return
     */
    public ImageView createPlaceholderImage(@NonNull Context context, @Nullable Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view and crops the overflowing edges rather than letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decode(new byte[]{}, 114));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Without a bitmap, a solid background colour keeps the placeholder from showing as an
            // empty area.
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 1)));
        }
        return imageView;
    }

    //取不到有效值时默认 1000
    public int getTimeoutValue(AdRequest request) {
        // Only negative values are replaced, so 0 passes through unchanged. For example, -1 gives
        // 1000, 0 gives 0 and 250 gives 250.
        int o00OoO0 = request.getParamInt(StringDecoder.decode(new byte[]{}, 93));
        if (o00OoO0 < 0) {
            return 1000;
        }
        return o00OoO0;
    }

    /**
     * 上报展示后交给 host 处理，host 为空时交给 AdManager
     *
     * @param host   广告container
     * @param surfix 广告类型
     */
    @Override
    public void renderAd(AdHost host, String surfix) {
        // Copies the field into a local so every check below works on the same tracker reference.
        AdRequest adTracker = this.adTracker;
        if (adTracker != null) {
            adTracker.onShow();
            adTracker.finishExposure();

            // For non -1 sources, five params are compared case-insensitively in turn. A second
            // finishExposure call happens only when none of them matches its expected value, and
            // the first match ends the chain.
            if (adTracker.getSourceType() != -1) {
                if (!TextDecoder.decode(new byte[]{}, 95)
                        .equalsIgnoreCase(adTracker.getParam(StringDecoder.decode(new byte[]{}, 49)))) {
                    String secondParam = adTracker.getParam(StringDecoder.decode(new byte[]{}, 125));
                    if (!StringDecoder.decode(new byte[]{}, 16).equalsIgnoreCase(secondParam)) {
                        String thirdParam = adTracker.getParam(StringDecoder.decode(new byte[]{}, 35));
                        if (!StringDecoder.decode(new byte[]{}, 121).equalsIgnoreCase(thirdParam)) {
                            String fourthParam = adTracker.getParam(TextDecoder.decode(new byte[]{}, 79));
                            if (!TextDecoder.decode(new byte[]{}, 23).equalsIgnoreCase(fourthParam)) {
                                String fifthParam = adTracker.getParam(TextDecoder.decode(new byte[]{}, 84));
                                if(!TextDecoder.decode(new byte[]{}, 142).equalsIgnoreCase(fifthParam)) {
                                    adTracker.finishExposure();
                                }
                            }
                        }
                    }

                }
            } else {
                // Source type -1 has no tracker-side reporting, so SHOW goes out through the
                // static reporter with a param and the position id.
                AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 72)), AdRequest.AdEvent.SHOW, adTracker.getPosId());
            }
        }

        // Exceptions from the host or AdManager are logged here, not thrown to the caller.
        try {
            if (host != null) {
                host.onAdClick(this, surfix);
            } else {
                // With a null host, the view goes to the shared AdManager instead.
                AdManager.getSharedInstance().showView(this, surfix);
            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 114), e);
        }
    }

    public NativeAdView(@NonNull Context context, AdSlot2 slot2) {
        this(context, null, slot2);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdSlot2 slot2) {
        this(context, attrs, 0, slot2);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdSlot2 slot2) {
        super(context, attrs, defStyleAttr,slot2);
        // Content is prepared at construction with a null host. An async image load started here
        // therefore renders through AdManager when it finishes.
        if (hasAdContent()) {
            setAdResources(null);
        }
    }

    @Override
    public void displayAd(final AdHost host) {
        // Does nothing until setAdResources has set `loaded`. On the async image path,
        // onLoadSuccess renders on its own instead.
        if (!loaded) return;

        if (viewConfig != null) {
            // The binder built from viewConfig must be bound before renderAd reports exposure.
            registerView(viewConfig.build());
        }
        renderAd(host, getAdType());
    }

    public void loadImage(String url, final ImageLoader2.LoadCallback callback) {
        // Delegates to the ImageLoader2 singleton with this view's context; the result arrives
        // only through the callback.
        ImageLoader2.instance().load(getContext(), url, callback);
    }

    @Override
    public void registerView(AdBinder mediaView) {
        try {
            // The two bindings sit in separate try blocks, so a failure in media binding still
            // lets container binding run.
            adData.bindMediaView(mediaView, childViews, (FrameLayout.LayoutParams) mediaView.getView().getLayoutParams());
        } catch (Exception e) {
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 142), TextDecoder.decode(new byte[]{}, 98), e);
        }

        try {
            // Binds the media binder's view itself as the container, passing along its current
            // layout params.
            adData.bindContainer((ViewGroup) mediaView.getView(), childViews, mediaView.getView().getLayoutParams());
        } catch (Exception e) {
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 51), TextDecoder.decode(new byte[]{}, 24), e);
        }
    }


    @Override
    public void setAdResources(final AdHost host) {
        // A media view from the ad data takes priority over any bitmap or image URL.
        View mediaView = adData.getAdView();
        if (mediaView != null) {
            // Detaches the media view from any earlier parent, because Android allows a view only
            // one parent.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            loaded = true;
            setMediaViewParams(mediaView);
        } else {
            final String url = getImageUrl();
            // A bitmap cached by an earlier successful load is reused without another network
            // request.
            if (this.adData.getBitmap() != null) {
                loaded = true;
                setImageViewParams(adData.getBitmap());
            } else {
                // With neither a bitmap nor a URL, the error is reported and `loaded` stays false,
                // so displayAd will do nothing.
                if (TextUtils.isEmpty(url)) {
                    if (adTracker.getSourceType() != -1) {
                        adTracker.reportError(StringDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 93));
                    } else {
                        AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 100)), AdRequest.AdEvent.ERROR, adTracker.getPosId());
                    }
                    return;
                }
                loadImage(url, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String message) {
                        // The callback can arrive after adTracker is cleared; it then only logs
                        // and stops.
                        if (adTracker == null) {
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 163), TextDecoder.decode(new byte[]{}, 184));
                            return;
                        }
                        if (adTracker.getSourceType() != -1) {
                            adTracker.reportError(TextDecoder.decode(new byte[]{}, 46), message);
                        } else {
                            AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 19)), AdRequest.AdEvent.ERROR, adTracker.getPosId());
                        }
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (adTracker == null) {
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 102), TextDecoder.decode(new byte[]{}, 0));
                            return;
                        }
                        // A null or recycled bitmap is reported as an error, is not stored and
                        // leaves `loaded` false.
                        if (bitmap == null) {
                            adTracker.reportError(TextDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 149));
                            return;
                        }
                        if (bitmap.isRecycled()) {
                            adTracker.reportError(TextDecoder.decode(new byte[]{}, 125), TextDecoder.decode(new byte[]{}, 242));
                            return;
                        }
                        // Stores the bitmap in adData so a later setAdResources call takes the
                        // cached-bitmap branch.
                        adData.setBitmap(bitmap);
                        loaded = true;
                        setImageViewParams(bitmap);

                        // This path renders itself using the host passed to setAdResources, since
                        // displayAd may already have returned early.
                        if (viewConfig != null) {
                            registerView(viewConfig.build());
                        }
                        renderAd(host, getAdType());
                    }
                });
            }

        }
    }

    /**
     * Rewrites the button text on each download state change; a null button makes every callback a
     * no-op.
     */
    public void setDownloadListener(final TextView btnTxt) {
        adData.setDownloadListener(new AdContent.DownloadListener() {
            @Override
            public void onDownloadStart() {
                if (btnTxt != null) {
                    btnTxt.setText(TextDecoder.decode(new byte[]{}, 174));
                }
            }

            @Override
            public void onDownloadProgress(int percent) {
                if (btnTxt != null) {
                    StringBuilder builder = new StringBuilder();
                    // TextAppender writes the percent into the builder together with decoded text,
                    // and a decoded suffix follows.
                    TextAppender.append(new byte[]{}, 132, builder, percent);
                    btnTxt.setText(builder.append(TextDecoder.decode(new byte[]{}, 250)).toString());
                }
            }

            @Override
            public void onDownloadComplete() {
                if (btnTxt != null) {
                    btnTxt.setText(StringDecoder.decode(new byte[]{}, 186));
                }
            }

            @Override
            public void onDownloadFailed(int errorCode, String error) {
                // On failure, the ad's own button text is restored only if it is non-empty;
                // otherwise the last progress text stays.
                if (btnTxt != null && !TextUtils.isEmpty(adData.getButtonText())) {
                    btnTxt.setText(adData.getButtonText());
                }
            }
        });
    }

    public void setGGLogo(LinearLayout layout) {
        try {
            // The whole label and logo row is skipped when the platform name, lowercased, contains
            // the decoded substring.
            if (adTracker != null && adTracker.getPlatform().toLowerCase().contains(TextDecoder.decode(new byte[]{}, 105))) {
                return;
            }
            if(adData == null) {
                return;
            }
            // The ad label, when present, is added before the logo, so it sits first in the row.
            if (!TextUtils.isEmpty(adData.getAdLabel())) {
                TextView tv = new TextView(getContext());
                tv.setId(R.id.qad);
                tv.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 237)));
                tv.setText(adData.getAdLabel());
                tv.setPadding(DensityUtil.dp2px(getContext(), 5), 0, DensityUtil.dp2px(getContext(), 5), 0);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(10);
                tv.setText(adData.getAdLabel());
                layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            String deviceinfo = DeviceInfo.getDeviceId();
            int wl;
            // The logo height is fixed at 15dp and the width follows the aspect ratio. For
            // example, a 120x40 logo at density 3 gives hl=45 and wl=120*45/40=135, with integer
            // division truncating.
            int hl = DensityUtil.dp2px(getContext(), 15);
            if (adData.getLogoBitmap() != null) {
                //按 logo 宽高比计算宽度
                wl = adData.getLogoBitmap().getWidth() * hl / adData.getLogoBitmap().getHeight();
            } else {
                // Without a logo bitmap, the text badge gets a fixed 30dp width.
                wl = DensityUtil.dp2px(getContext(), 30);
            }
            if (adData.getLogoBitmap() != null) {
                ImageView img = new ImageView(getContext());
                img.setId(R.id.pm8);
                img.setImageBitmap(adData.getLogoBitmap());
                layout.addView(img, new LinearLayout.LayoutParams(wl, hl));
            } else {
                // The badge text is one of two decoded strings, chosen by whether the device id
                // contains a decoded substring.
                String str = TextDecoder.decode(new byte[]{}, 38);
                if (!deviceinfo.contains(TextDecoder.decode(new byte[]{}, 253))) {
                    str = TextDecoder.decode(new byte[]{}, 168);
                }
                TextView lab = new TextView(getContext());
                lab.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 2)));
                lab.setText(str);
                {
                    lab.setPadding(DensityUtil.dp2px(getContext(), 5), 0, DensityUtil.dp2px(getContext(), 5), 0);
                    lab.setGravity(Gravity.CENTER);
                    lab.setTextColor(Color.WHITE);

                    lab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    lab.setSingleLine(true);
                    // These params are replaced by the ones given to addView below; both are 30dp
                    // by hl here, since wl is 30dp in this branch.
                    lab.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30), hl));
                }
                lab.setId(R.id.pm8);
                layout.addView(lab, new LinearLayout.LayoutParams(wl, hl));
            }

        } catch (Throwable e) {
            // Catches Throwable, so any failure is only logged and the row keeps whatever views
            // were added before it.
            e.printStackTrace();
            LogUtil.debugWithThrowable(TextDecoder.decode(new byte[]{}, 136), TextDecoder.decode(new byte[]{}, 144), e);
        }
    }

}

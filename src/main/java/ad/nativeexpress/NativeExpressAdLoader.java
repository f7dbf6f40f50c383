/*
 * Builds and starts one native express ad load per request and keeps the loaded views, keyed by
 * request key, until they are shown or released. The ad width comes from the request, else from a
 * cached container width, else a default. AdLoadListener and its helper callbacks write into the
 * view map and containerWidth through the static accessors. release sends a loss notice for an
 * unused bidding view and drops it.
 */
package ad.nativeexpress;

import android.text.TextUtils;
import android.util.SparseArray;

import com.guard.strings.decode.StringCipher;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.ads.ConfigLoader;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import app.cache2.PrefsStore;
import app.util.text.codec.impl.StringDecoder;

/**
 * 信息流专用Loader
 */
public class NativeExpressAdLoader {

    /**
     * Views that are loaded but not yet placed in a container, keyed by request key.
     * RegisterContainerCallback or release removes each entry.
     */
    private final SparseArray<NativeExpressADView> views = new SparseArray<>();
    /**
     * Container width in dp. loadAd seeds it from the cache, and it is updated after the container
     * lays out.
     */
    private int containerWidth;

    /**
     * Returns the width it stored so the caller can use it inline.
     */
    public static int setContainerWidth(NativeExpressAdLoader loader, int width) {
        loader.containerWidth = width;
        return width;
    }

    public static SparseArray<NativeExpressADView> getViews(NativeExpressAdLoader loader) {
        return loader.views;
    }

    public static int getContainerWidth(NativeExpressAdLoader loader) {
        return loader.containerWidth;
    }

    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // 自动播放时静音
        builder.setAutoPlayMuted(true);


        // 详情页视频静音
        builder.setDetailPageMuted(true);
        // 视频自动播放策略
        builder.setAutoPlayPolicy(1);
        // 不启用视频详情页
        builder.setEnableDetailPage(false);
        // 需要视频封面图
        builder.setNeedCoverImage(true);
        // 显示视频进度条
        builder.setNeedProgressBar(true);

        return builder.build();

    }

    /**
     * 释放流
     *
     * @param request request
     */
    public void release(AdRequest request) {
        if (request == null) {
            return;
        }
        if (request.isBidding()) {
            // Only bidding views still in the map get a loss notice; views already placed in a
            // container were removed on registration.
            if (views.get(request.getKey()) != null) {
                views.get(request.getKey()).
                        sendLossNotification(ConfigLoader.randomUpperScale(views.get(request.getKey()).getECPM()),
                                1, StringCipher.decode(new byte[]{}, 35));
            }
        }
        // Runs for every non-null request, bidding or not; removing a key that is not present does
        // nothing.
        views.remove(request.getKey());
    }


    public void loadAd(AdRequest request) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 93));
        final int adWidth;

        int widthFromRequest = 0;
        String widthStr = (String) request.getParams().get(StringDecoder.decode(new byte[]{}, 18));
        if (!TextUtils.isEmpty(widthStr)) {
            // A non-numeric value throws NumberFormatException, which is not caught here.
            widthFromRequest = Integer.parseInt(widthStr);
        }

        int widthFromCache = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 202), StringCipher.decode(new byte[]{}, 4), 0);

        // The loader's width is reset to the cached value on every load.
        containerWidth = widthFromCache;
        // 宽度优先取请求参数，其次取缓存的容器宽度减去 30，否则用 320
        if (widthFromRequest != 0) {
            adWidth = widthFromRequest;
        } else {
            if (widthFromCache != 0) {
                // Example: with no request width and a cached 360, the ad is 330 wide. A request
                // width of 300 wins over any cache.
                adWidth = widthFromCache - 30;
            } else {
                adWidth = 320;
            }
        }

        // AUTO_HEIGHT lets the SDK choose the height for the given width.
        ADSize adSize = new ADSize(adWidth, ADSize.AUTO_HEIGHT);

        String logMsg = StringDecoder.decode(new byte[]{}, 96) + adSize.getWidth();
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 135), logMsg);

        AdSlot2 slot2 = new AdSlot2(AdManager.getSharedInstance().getApplication(), request);
        slot2.setSlotId(StringCipher.decode(new byte[]{}, 220));

        // Each load gets a fresh listener bound to this request and its own new slot, so callbacks
        // from one load never touch another request's slot.
        final NativeExpressAD nativeExpressAd = new NativeExpressAD(AdManager.getSharedInstance().getApplication(), adSize, request.getPosId(), new AdLoadListener(this, request, slot2));
        nativeExpressAd.setVideoOption(buildVideoOption());
        // Only video creatives between 5 and 60 seconds are requested.
        nativeExpressAd.setMinVideoDuration(5);
        nativeExpressAd.setMaxVideoDuration(60);
        // 加载一条广告
        nativeExpressAd.loadAD(1);
    }

}

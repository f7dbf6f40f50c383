/*
 * Turns packed SparseArray events into calls on a TTNativeExpressAd.ExpressVideoAdListener. apply
 * casts its argument and hands it to dispatch. dispatch reads the method id under key -99999987
 * through an AdListener and calls the matching video callback with arguments taken from keys 0 and
 * 1. Ids 152101 to 152107 match those VideoEventSender writes. Id 152108, the retry click, has no
 * sender method in VideoEventSender.
 */
package com.bytedance.sdk.openadsdk.proxy.express.receiver.listener;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.plugin.host.api.proto.bridge.AdListener;

public class VideoAdListenerFunction implements Function {
    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    private final ValueSet values;

    public VideoAdListenerFunction(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.values = AdListener.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(Object objectSparseArray) {
        // Raw cast: a non-SparseArray argument throws ClassCastException.
        return dispatch((SparseArray) objectSparseArray);
    }

    public Object dispatch(SparseArray<Object> data) {
        // A null listener makes every event a no-op.
        if (listener == null) {
            return null;
        }
        AdListener.Values values = (AdListener.Values) new AdListener(data).build();
        // Key -99999987 carries the method id, for example 152106 for a progress update.
        int methodId = values.intValue(-99999987);
        // Unlisted ids are ignored without error, and the result is null in every case.
        switch (methodId) {
            case 152101:
                /**
                 * 视频加载完成
                 * - void -> void
                 */
                listener.onVideoLoad();
                break;

            case 152102:
                /**
                 * 视频播放出错
                 * - int
                 * - int -> void
                 */
                int errorCode = values.intValue(0);
                // The error code is at index 0 and the extra value at index 1, the order used by
                // notifyError.
                int extra = values.intValue(1);
                listener.onVideoError(errorCode, extra);
                break;

            case 152103:
                /**
                 * 开始播放视频
                 * - void -> void
                 */
                listener.onVideoAdStartPlay();
                break;

            case 152104:
                /**
                 * 暂停视频
                 * - void -> void
                 */
                listener.onVideoAdPaused();
                break;

            case 152105:
                /**
                 * 继续播放视频
                 * - void -> void
                 */
                listener.onVideoAdContinuePlay();
                break;

            case 152106:
                /**
                 * 播放进度
                 * - long
                 * - long -> void
                 */
                long progress = values.longValue(0);
                // Progress and duration are read as longs from indices 0 and 1, matching the boxed
                // Long values that notifyProgress stores.
                long duration = values.longValue(1);
                listener.onProgressUpdate(progress, duration);
                break;

            case 152107:
                /**
                 * 视频播放完成
                 * - void -> void
                 */
                listener.onVideoAdComplete();
                break;

            case 152108:
                /**
                 * 视频点击继续重试
                 * - void -> void
                 */
                listener.onClickRetry();
                break;
        }
        return null;
    }
}

/*
 * Packs video playback events into SparseArrays and hands each one to a single handler. Each array
 * holds positional arguments under keys 0 and 1, the method id under -99999987 and Void.class
 * under -99999985. The receiver side reads the id from the same key and dispatches on it. When no
 * handler is given, PluginBridge.DEFAULT_HANDLER is used.
 */
package com.bytedance.sdk.openadsdk.proxy.express.sender.listener;

import android.util.SparseArray;

import java.util.function.Function;

import app.plugin.host.api.proto.bridge.PluginBridge;
import app.util.text.helper.MiscHelper;

public class VideoEventSender {
    private final Function<SparseArray<Object>, Object> handler;

    public VideoEventSender(Function<SparseArray<Object>, Object> handler) {
        // The null fallback means no notify method ever calls apply on a null handler.
        this.handler = handler != null ? handler : PluginBridge.DEFAULT_HANDLER;
    }

    public void notifyComplete() {
        // Capacity 2 covers only the method id and signature entries, since this event has no
        // arguments.
        SparseArray<Object> data = new SparseArray<>(2);
        /**
         * 视频播放完成
         * - void
         */
        MiscHelper.putSparseEntries(
                /* Method id        */152107,
                data,
                -99999987,
                /* Signature        */-99999985, Void.class
        );
        // The handler's return value is discarded. Each notify method is fire-and-forget.
        handler.apply(data);
    }

    public void notifyPaused() {
        SparseArray<Object> data = new SparseArray<>(2);
        /**
         * 暂停视频
         * - void
         */
        MiscHelper.putSparseEntries(
                /* Method id        */152104,
                data,
                -99999987,
                /* Signature        */-99999985, Void.class
        );
        // Id 152104 is what the receiver maps to onVideoAdPaused.
        handler.apply(data);
    }

    public void notifyContinuePlay() {
        SparseArray<Object> data = new SparseArray<>(2);
        /**
         * 继续播放视频
         * - void
         */
        MiscHelper.putSparseEntries(
                /* Method id        */152105,
                data,
                -99999987,
                /* Signature        */-99999985, Void.class
        );
        handler.apply(data);
    }

    public void notifyStartPlay() {
        SparseArray<Object> data = new SparseArray<>(2);
        /**
         * 开始播放视频
         * - void
         */
        MiscHelper.putSparseEntries(
                /* Method id        */152103,
                data,
                -99999987,
                /* Signature        */-99999985, Void.class
        );
        handler.apply(data);
    }

    public void notifyLoad() {
        // Id 152101 is decoded on the receiving side as onVideoLoad.
        SparseArray<Object> data = new SparseArray<>(2);
        /**
         * 视频加载完成
         * - void
         */
        MiscHelper.putSparseEntries(
                /* Method id        */152101,
                data,
                -99999987,
                /* Signature        */-99999985, Void.class
        );
        handler.apply(data);
    }

    public void notifyError(int errorCode, int extra) {
        // Capacity 4: two arguments plus the id and signature entries.
        SparseArray<Object> data = new SparseArray<>(4);
        /**
         * 视频播放出错
         * - int
         * - int
         * - void
         */
        data.put( /* Argument 1   */0, errorCode);
        data.put( /* Argument 2   */1, extra);
          // 152102 selects the receiver's onVideoError(errorCode, extra).
          data.put( /* Method id  */-99999987, 152102);
          // Void.class under -99999985 records that the call has no return value.
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }

    public void notifyProgress(long progress, long duration) {
        SparseArray<Object> data = new SparseArray<>(4);
        /**
         * 播放进度
         * - long
         * - long
         * - void
         */
        data.put( /* Argument 1   */0, progress);
        data.put( /* Argument 2   */1, duration);
          // 152106 selects onProgressUpdate on the receiving side.
          data.put( /* Method id  */-99999987, 152106);
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }
}

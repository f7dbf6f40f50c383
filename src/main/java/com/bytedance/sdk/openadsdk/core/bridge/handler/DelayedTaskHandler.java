/*
 * Answers a bridge call asynchronously after a delay read from the parameters. execute reads the
 * delay, then either fires the ready callback at once when the controller's load state reports
 * ready, or registers it with the controller to fire later. The callback posts to the main looper
 * and, once the delay elapses, completes the call with an empty JSON object. A missing controller
 * or null parameters cancel the call.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.os.Handler;
import android.os.Looper;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.listener.ActionCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.lang.ref.WeakReference;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 延迟回调
 *
 * 从参数中读取延迟时长，AdInteractionController 就绪后（已就绪则立即），
 * 在主线程延迟该时长再通过 deliverResult(...) 回传结果
 */
public class DelayedTaskHandler extends AsyncCall<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> adRef;
    private AdModel dataHolder;
    private ActionCallback delayCallback;
    /**
     * Set in execute before the callback can run, and read by the posted Runnable as the
     * postDelayed delay in milliseconds.
     */
    private long delayMillis;

    public DelayedTaskHandler(AdInteractionController ctrl, AdModel data) {
        adRef = new WeakReference<>(ctrl);
        dataHolder = data;
    }

    @Override
    public void onRun() {
    }

    @Override
    public void execute(JSONObject params, CallContext chain) throws Exception {
        AdInteractionController ctrl = adRef.get();
        if (ctrl == null || params == null) {
            // Nothing is scheduled in this case, since the callback has not been built yet.
            this.cancel();
            return;
        }
        delayCallback = new ActionCallback() {
            @Override
            public void onReady() {
                // A new Handler on the main looper means complete runs on the main thread,
                // whichever thread called onReady.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result = new JSONObject();
                            complete(result);
                        } catch (Exception e) {
                            LogUtils.log(StringDecoder.decode(new byte[]{},
                                    242), e.getMessage());
                        }
                    }
                }, delayMillis);
            }
        };

        int interval = params.optInt(TextDecoder.decode(new byte[]{},
                57), -1);
        // A missing or non-numeric value yields the default -1. So no delay key, or a value of -5,
        // returns here before anything is scheduled, while 0 is kept and posts with no delay.
        if (interval < 0) {
            return;
        }
        delayMillis = interval;

        if (ctrl.getLoadState() != null && ctrl.getLoadState().isReady()) {
            delayCallback.onReady();
        } else {
            ctrl.addReadyCallback(delayCallback);
        }
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController ctrl, AdModel data) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 149), new Factory() {
            @Override
            public AsyncCall create() {
                return new DelayedTaskHandler(ctrl, data);
            }
        });
    }
}

/*
 * Runs a listener callback after a delay read from an animation node's JSON, either once or
 * repeatedly. start resolves the interval expression against the renderer's data and posts message
 * 1001 to a Handler on the main looper. handleMsg invokes the listener and reposts the message
 * while repeating is true. Call setListener before the first tick, since ticks do nothing while
 * the listener is null.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.adsdk.ugeno.util.MessageHandler;
import com.bytedance.sdk.component.utils.LogUtils;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public class PeriodicRefresher implements MessageHandler.Callback {
    private Context context;
    private ViewObserver listener;
    /**
     * Bound to the main looper, so every tick runs on the UI thread whichever thread calls start.
     */
    private Handler handler = new MessageHandler(Looper.getMainLooper(), this);
    private AnimationNode data;
    private BaseComponentView renderer;
    private int intervalMs;
    private boolean repeating;


    public PeriodicRefresher(Context context, AnimationNode data, BaseComponentView renderer) {
        this.context = context;
        this.data = data;
        this.renderer = renderer;
    }

    public void setListener(ViewObserver listener) {
        this.listener = listener;
    }

    public void start() {
        if (data == null) {
            return;
        }
        JSONObject waitDate = data.getJson();
        String timeIntervalStr = ExpressionResolver.resolve(waitDate.optString(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 195)), renderer.getData());
        try {
            // A value that is not a plain integer, such as a decimal, throws
            // NumberFormatException, which is logged and leaves nothing scheduled. Handler treats
            // a negative delay as zero.
            this.intervalMs = Integer.parseInt(timeIntervalStr);
            this.repeating = waitDate.optBoolean(StringDecoder.decode(new byte[]{}, 94));
            handler.sendEmptyMessageDelayed(1001, intervalMs);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
    }

    // Fires the listener on each tick and reschedules itself while repeating.
    @Override
    public void handleMsg(Message message) {
        if (message.what == 1001) {
            if (listener != null) {
                // The renderer is passed as both source and target.
                listener.load(data, renderer, renderer);
            }
            if (repeating) {
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}

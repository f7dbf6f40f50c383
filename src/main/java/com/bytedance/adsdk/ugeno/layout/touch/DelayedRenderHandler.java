/*
 * Waits a configured time after setup and then runs a component's action on the main thread.
 * scheduleRefresh reads a delay expression from the node's JSON, resolves it against the
 * component's data and posts message 1001 with that delay. handleMessage then takes one of two
 * paths. It either finds a child by tag under the root container, builds an ElementModel from a
 * nested object and starts a RippleAnimator on that child's view, or it forwards the node to the
 * ViewObserver. The second path does nothing unless setListener has run before the message
 * arrives.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.strings.codec.decode.TextDecoder;
import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ElementModel;
import com.bytedance.adsdk.ugeno.animation.RippleAnimator;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class DelayedRenderHandler implements CallbackHandler.Callback {
    private Context context;
    private AnimationNode data;
    private BaseComponentView manager;
    private Handler handler;
    private int delay;
    private ViewObserver listener;
    public DelayedRenderHandler(Context context, AnimationNode data, BaseComponentView manager) {
        // CallbackHandler on the main looper routes messages back to handleMessage below, so the
        // view and animation work runs on the UI thread.
        handler = new CallbackHandler(Looper.getMainLooper(),this);
        this.context = context;
        this.data = data;
        this.manager = manager;
    }


    public void setListener(ViewObserver listener){
        this.listener=listener;
    }

    public void scheduleRefresh() {
        if (data == null) return;
        JSONObject json = data.getJson();
        // A delay that does not resolve to an integer is logged and nothing is scheduled; a value
        // of "500" posts the message 500 ms later.
        String delay = json.optString(StringDecoder.decode(new byte[]{}, 240));
        final String time = ExpressionResolver.resolve(delay, manager.getData());
        try {
            this.delay = Integer.parseInt(time);
            handler.sendEmptyMessageDelayed(1001, this.delay);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            JSONObject json = data.getJson();
            final String targetAction = json.optString(StringDecoder.decode(new byte[]{}, 190));

            if (TextUtils.equals(targetAction, TextDecoder.decode(new byte[]{}, 229))) {
                final String targetTag = json.optString(StringDecoder.decode(new byte[]{}, 4));
                BaseComponentView findTarget = manager.findRootContainer(manager).findChildByTag(targetTag);
                JSONObject jsonObject = json.optJSONObject(TextDecoder.decode(new byte[]{}, 235));
                ElementModel sd = ElementModel.parse(jsonObject, findTarget);
                new RippleAnimator(findTarget.getView(), sd).startAnimation();
            } else {
                if(listener!=null){
                    listener.onAction(data, manager, manager);
                }
            }
            // Removing pending 1001 messages after handling one drops duplicates queued by
            // repeated scheduleRefresh calls, so the action runs once per batch.
            handler.removeMessages(1001);
        }
    }
}

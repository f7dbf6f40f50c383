/*
 * Detects press-and-hold. On down, message 1102 is posted with a delay to a main-looper handler,
 * and onHandleMessage sets holding when it arrives. On up, the listener fires only if holding is
 * already set, meaning the finger stayed down for at least holdDelayMs. Otherwise the pending
 * message is removed and the up is not consumed.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.NumberUtils;

/**
 * 按住事件：长按并保持
 */
public class HoldInteraction extends Interaction implements CallbackHandler.Callback {

    private int holdDelayMs = 500;
    private boolean holding;
    private Handler handler;

    public HoldInteraction(Context context) {
        super(context);
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handle(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        // The delay is read on every event, so a change in params takes effect at the next down;
        // 500 ms is the fallback given to the parser.
        holdDelayMs = NumberUtils.parseInt(params.get(OO.oo0oOoOO(new byte[]{}, 68)), 500);
        return onTouch(renderer, event);
    }


    private boolean onTouch(BaseComponentView v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.sendEmptyMessageDelayed(1102, holdDelayMs);
                break;
            case MotionEvent.ACTION_UP:
                // An up before the delay elapses leaves holding false. No action fires, and the
                // pending message is removed so it cannot set holding afterwards.
                if (holding && listener != null) {
                    listener.onAction(renderer, sourceId, config.getExtra());
                    holding = false;
                    if (handler != null) {
                        handler.removeMessages(1102);
                    }
                    return true;
                }
                if (handler != null) {
                    handler.removeMessages(1102);
                }
                holding = false;
                return false;
            // Cancel clears both the pending timer and the hold flag, so the next gesture starts
            // fresh.
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeMessages(1102);
                }
                holding = false;
                break;
        }
        return true; // 拦截事件，不交由系统处理
    }


    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 1102) {
            holding = true;
            if (handler != null) {
                handler.removeMessages(1102);
            }
        }
    }
}

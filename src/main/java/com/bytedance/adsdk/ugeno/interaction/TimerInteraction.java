/*
 * Fires the listener on a main-looper timer. handle reads a repeat count and an interval from
 * params and posts message 1001 after the interval; each delivery calls the listener and, while
 * repeats remain, posts the next one. A count of zero or less repeats indefinitely, a positive
 * count stops after that many calls, and an interval of 0 fires exactly once.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.NumberUtils;

/**
 * 定时器
 */

public class TimerInteraction extends Interaction implements CallbackHandler.Callback {

    private int count;
    private int remaining = 0;
    private int intervalMs = 0;
    private Handler handler;

    public TimerInteraction(Context context) {
        super(context);
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handle(Object... args) {
        if (params != null) {
            count = NumberUtils.parseInt(params.get(OO.oo0oOoOO(new byte[]{}, 98)), 0);
            if (count <= 0){
                // A value of -1 marks unlimited; each firing lowers it further, so it stays
                // negative and keeps the loop going.
                remaining = -1;
            }else {
                remaining = count;
            }
            intervalMs = NumberUtils.parseInt(params.get(OO.oo0oOoOO(new byte[]{}, 11)), 0);
        }
        // Each handle call posts a new message without removing earlier ones.
        handler.sendEmptyMessageDelayed(1001, intervalMs);
        return true;
    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 1001) {
            listener.onAction(renderer, sourceId, config.getExtra());
            remaining--;
            // Example: count 2 and interval 1000 give calls at 1 s and 2 s; after the second call,
            // remaining is 0 and the loop stops.
            if (remaining < 0 && intervalMs != 0) {
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            } else if (remaining > 0 && intervalMs != 0) {
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            } else {
                // 停止循环
                handler.removeMessages(1001);
            }
        }
    }
}

/*
 * Fires the listener once a finger has stayed down for delayMs. Down posts message 1101 to a
 * main-looper handler, up or cancel removes it, and onHandleMessage calls the listener when the
 * message arrives. Unlike the hold type, the action fires while the finger is still down, and the
 * touch is never consumed.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.NumberUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 长按事件
 */
public class LongPressInteraction extends Interaction implements CallbackHandler.Callback {

    private int delayMs = 500;
    private Handler handler;

    public LongPressInteraction(Context context) {
        super(context);
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handle(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        // The delay is read again on each event; 500 ms is the fallback given to the parser.
        delayMs = NumberUtils.parseInt(params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 81)), 500);
        return onTouch(renderer, event);
    }

    /**
     * 触摸事件
     */
    private boolean onTouch(BaseComponentView v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: with delayMs 500, a down at 0 ms and an up at 300 ms removes the
                // message before it runs, so nothing fires. An up at 600 ms comes too late to stop
                // it.
                handler.sendEmptyMessageDelayed(1101, delayMs);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeMessages(1101);
                break;
            default:
        }
        // Because false is returned on every path, the view's own touch handling runs alongside
        // the timer.
        return false; // 不拦截事件交由系统处理
    }


    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 1101) {
            if (listener != null) {
                listener.onAction(renderer, sourceId, config.getExtra());
            }
            if (handler != null) {
                handler.removeMessages(1101);
            }
        }
    }

}

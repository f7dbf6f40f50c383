/*
 * Recognises a swipe and fires the listener when the finger lifts. onTouch stores the down point
 * in view coordinates. On up or cancel, it converts the displacement to dp, projects it onto the
 * configured direction and compares it with slop. Direction and slop are read from params on every
 * event, while the count and timeout are read only while still at their Integer.MAX_VALUE
 * sentinel. tryPerform fires only while remainingCount is positive and active is true; otherwise,
 * as with a short swipe, the recorded gesture is replayed to the view when a recorder exists.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.layout.touch.TouchEventRecorder;
import com.bytedance.adsdk.ugeno.util.NumberUtils;
import com.bytedance.adsdk.ugeno.util.UnitUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 手指滑动
 */
public class SwipeInteraction extends Interaction {

    private float startX, startY;
    private int slop;
    private String direction;
    private TouchEventRecorder touchListener;
    /**
     * Integer.MAX_VALUE means no limit, and in that case the count is never decremented.
     */
    private int remainingCount = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE disables the timeout check.
     */
    private int timeoutMs = Integer.MAX_VALUE;
    /**
     * Set to false once the timeout expires, and nothing in this class sets it back to true.
     */
    private AtomicBoolean active = new AtomicBoolean(true);

    public SwipeInteraction(Context context) {
        super(context);
        slop = 0;
        direction = OO.oo0oOoOO(new byte[]{}, 163);
    }

    @Override
    public boolean handle(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        if (params != null) {
            direction = TextUtils.isEmpty(params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 254))) ? oo0oOoOO.oo0oOoOO(new byte[]{}, 197) : params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 212));
            // 滑动距离默认0
            slop = NumberUtils.parseInt(params.get(OO.oo0oOoOO(new byte[]{}, 133)), 0);
            // The count is read only while still at the sentinel, so the countdown kept by
            // tryPerform is not reset by the next event.
            if (remainingCount == Integer.MAX_VALUE) {
                remainingCount = NumberUtils.parseInt(params.get(OO.oo0oOoOO(new byte[]{}, 244)), Integer.MAX_VALUE);
            }
            if (timeoutMs == Integer.MAX_VALUE) {
                timeoutMs = NumberUtils.parseInt(params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 87)), Integer.MAX_VALUE);
            }
            active.get();
        }

        // The recorder exists only if the video was muted on some event; without it,
        // fallbackAction does nothing.
        if (renderer != null && renderer.isVideoMuted() && touchListener == null) {
            touchListener = new TouchEventRecorder();
        }
        MotionEvent event = (MotionEvent) args[0];
        // 超时关闭
        checkTimeout();
        return onTouch(renderer, event);
    }

    private void checkTimeout() {
        // Example: with timeoutMs 3000, an event arriving 3000 ms or more after the renderer's
        // last animation time turns active off, and later swipes only replay.
        if (timeoutMs != Integer.MAX_VALUE && renderer != null) {
            long now = System.currentTimeMillis();
            if (now - renderer.getLastAnimationTime() >= timeoutMs) {
                active.set(false);
            }
        }
    }

    private void tryPerform(BaseComponentView view) {
        // A spent count or an expired timeout turns the swipe into a replay instead of an action.
        if (remainingCount <= 0 || !active.get()) {
            fallbackAction(view);
            return;
        }
        listener.onAction(view, sourceId, config.getExtra());
        if (remainingCount != Integer.MAX_VALUE) {
            remainingCount--;
        }
    }

    private void fallbackAction(BaseComponentView v) {
        if (touchListener != null) {
            touchListener.replay(v);
        }
    }

    /**
     * 触摸事件
     */
    private boolean onTouch(BaseComponentView v, MotionEvent event) {
        float curX;
        float curY;
        if (touchListener != null) {
            if (touchListener.isDispatched(event)) return false;
            touchListener.record(v, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                curX = event.getX();
                curY = event.getY();
                int length;
                // 距离为0，直接去判断是否有监听
                if (slop == 0 && listener != null) {
                    tryPerform(v);
                }
                // 否则按方向计算滑动距离
                else {
                    // Example: if a move converts to dy = -30 dp, the first branch below takes -dy
                    // and so gives length 30.
                    int dx = UnitUtils.pxToDp(context, curX - startX);
                    int dy = UnitUtils.pxToDp(context, curY - startY);
                    if (direction.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 126))) {
                        length = -dy;
                    } else if (direction.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 98))) {
                        length = dy;
                    } else if (direction.equals(OO.oo0oOoOO(new byte[]{}, 20))) {
                        length = -dx;
                    } else if (direction.equals(OO.oo0oOoOO(new byte[]{}, 219))) {
                        length = dx;
                    } else {
                        // Any direction not matched above uses the straight-line distance; for
                        // example, dx 30 and dy 40 give 50.
                        length = (int) Math.abs(Math.sqrt(Math.pow(dy, 2) + Math.pow(dx, 2)));
                    }
                    // 滑动距离小于判定距离，让事件冒泡给组件处理
                    if (length < slop) {
                        fallbackAction(v);
                        return false;
                    }
                    // 有监听时回调，并抹掉起点坐标，防止因为起点坐标，在继续进行的按压事件中被判断成点击事件
                    else if (listener != null) {
                        startX = 0;
                        startY = 0;
                        tryPerform(v);
                    }
                }
                break;
            default:
        }
        // The event is consumed unless it is a short swipe or one the recorder dispatched itself.
        return true;
    }

}

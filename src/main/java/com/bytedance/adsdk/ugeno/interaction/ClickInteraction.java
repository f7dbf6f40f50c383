/*
 * Turns a raw touch stream into a tap. handle takes a MotionEvent from args[0] and passes it to
 * onTouch, which remembers the down point in screen coordinates. Any move of 15 pixels or more on
 * either axis marks the gesture as moved. On up, the listener fires only if the finger is within
 * 15 pixels of the down point on both axes. While the renderer reports muted video, a
 * TouchEventRecorder records each event and replays the gesture to the view when it is not a tap,
 * and events it dispatched itself are skipped.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.layout.touch.TouchEventRecorder;

/**
 * 点击事件
 */
public class ClickInteraction extends Interaction {

    private float downX, downY;
    private boolean moved;
    private TouchEventRecorder gestureHelper;

    public ClickInteraction(Context context) {
        super(context);
    }

    @Override
    public boolean handle(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        // The recorder is created lazily, once, on the first event seen while the video is muted,
        // and it stays in place even if the video is later unmuted.
        if (renderer != null && renderer.isVideoMuted() && gestureHelper == null) {
            gestureHelper = new TouchEventRecorder();
        }

        MotionEvent event = (MotionEvent) args[0];
        return onTouch(renderer, event);
    }

    public boolean onTouch(BaseComponentView v, MotionEvent event) {
        float curX;
        float curY;
        if (gestureHelper != null) {
            // Events the recorder is replaying are ignored, so a replay is never recorded again or
            // read as a new gesture.
            if (gestureHelper.isDispatched(event)) {
                return false;
            }
            gestureHelper.record(v, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Once any move has crossed the threshold, the tap is cancelled even if the finger
                // returns near the start.
                if (moved) {
                    moved = false;
                    downX = 0f;
                    downY = 0f;
                    if (gestureHelper != null) {
                        gestureHelper.replay(v);
                    }
                    return false;
                }
                curX = event.getRawX();
                curY = event.getRawY();
                // Example: a down at (100, 200) and an up at (110, 214) give offsets 10 and 14,
                // both under 15, so this is a tap; an up at (100, 215) is not.
                if (Math.abs(curX - downX) < 15 && Math.abs(curY - downY) < 15) {
                    if (listener != null) {
                        listener.onAction(v, sourceId, config.getExtra());
                        downX = 0;
                        downY = 0;
                        return true;
                    }
                } else {
                    moved = false;
                    if (gestureHelper != null) {
                        gestureHelper.replay(v);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                curX = event.getRawX();
                curY = event.getRawY();
                if (Math.abs(curX - downX) >= 15 || Math.abs(curY - downY) >= 15) {
                    moved = true;
                }
                break;
            default:
        }
        // The event is consumed on every path except the two early false returns, including a tap
        // that arrives when no listener is set.
        return true;
    }
}

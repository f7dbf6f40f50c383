// Stand-in for the ad SDK's template engine (ugeno, not served): turns a tap on a component into its click event.
package com.bytedance.adsdk.ugeno.animation.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class TouchHandler {
    private final AnimationNode event;
    private final int touchSlop;
    private float downX;
    private float downY;

    public TouchHandler(Context context, AnimationNode event) {
        this.event = event;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouch(ViewObserver observer, BaseComponentView view, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    observer.load(event, view, view);
                }
                return true;
            default:
                return true;
        }
    }
}

/*
 * Keeps copies of one gesture's touch events and can later re-dispatch them to the window's root
 * view. record copies each event, shifted by the component view's position in the window, and
 * starts a new list on every ACTION_DOWN. replay posts the stored events to the root view 300 ms
 * later and recycles them. Before each dispatch, replay adds a key built from the event's down
 * time and pointer id to dispatchedKeys. isDispatched looks up a key built from an incoming
 * event's down time and pointer id in that set, so a caller can skip events that came from a
 * replay.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import app.util.text.helper.MiscHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TouchEventRecorder {
    /**
     * Holds copies obtained with MotionEvent.obtain, which this class owns; replay recycles each
     * one after dispatch and then clears the list.
     */
    private List<MotionEvent> events = new ArrayList<>();
    /**
     * Written by the replay runnable and read by isDispatched.
     */
    private Set<String> dispatchedKeys =
            Collections.synchronizedSet(new HashSet<>());
    public String debugInfo = StringDecoder.decode(new byte[]{}, 208);

    public void record(BaseComponentView componentView, MotionEvent event) {
        if (componentView == null || event == null) return;
        if (events == null) {
            return;
        }
        debugInfo = StringDecoder.decode(new byte[]{}, 180) + componentView.getContentDescription();
        View view = componentView.getView();

        // getLocationInWindow gives the view's top-left corner in window coordinates. Offsetting
        // by it makes the stored coordinates suit the root view: a touch at (10, 20) in a view
        // placed at (100, 300) is stored as (110, 320).
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int x = location[0];
        int y = location[1];

        int action = event.getAction();
        // A new down starts a new gesture, so events from the previous one are dropped from the
        // list.
        if (action == MotionEvent.ACTION_DOWN) {
            events.clear();
        }

        MotionEvent clonedEvent = MotionEvent.obtain(event);
        clonedEvent.offsetLocation(x, y);
        events.add(clonedEvent);

    }

    public boolean isDispatched(MotionEvent event) {
        if (event == null || dispatchedKeys == null) {
            return false;
        }
        final int pointerId = event.getPointerId(event.getActionIndex());
        StringBuilder builder = new StringBuilder();
        builder.append(event.getDownTime());
        final String key = MiscHelper.buildKey(new byte[]{},
                100, builder, pointerId);
        return dispatchedKeys.contains(key);
    }


    public void replay(BaseComponentView componentView) {
        if (events.isEmpty() || dispatchedKeys == null || componentView == null) {
            return;
        }
        if (componentView.getView() == null) {
            return;
        }
        if (componentView.getView().getRootView() == null) {
            return;
        }

        View root = componentView.getView().getRootView();
        // The 300 ms delay lets the current gesture finish first. The events list is read when the
        // runnable runs, so events recorded in the meantime are replayed as well.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (MotionEvent event : events) {
                    if (event != null) {
                        final int pointerId = event.getPointerId(event.getActionIndex());
                        StringBuilder builder = new StringBuilder();
                        builder.append(event.getDownTime());
                        String key = MiscHelper.composeKey(new byte[]{-17},
                                38, builder, pointerId);
                        // The key is registered before dispatch, so when the re-dispatched event
                        // reaches a TouchGesture again it can be recognized through isDispatched.
                        getDispatchedKeys(TouchEventRecorder.this).add(key);
                        root.dispatchTouchEvent(event);
                        event.recycle();
                    }
                }
                events.clear();
            }
        }, 300L);
    }

    public static Set getDispatchedKeys(TouchEventRecorder touchEventRecorder) {
        return touchEventRecorder.dispatchedKeys;
    }

    public static List getEvents(TouchEventRecorder touchEventRecorder) {
        return touchEventRecorder.events;
    }
}

/*
 * Decides whether a touch sequence on a component fires its action, using settings read once from
 * the node's JSON: a movement threshold in dp, a direction, a click limit and a cooldown delay.
 * onTouch stores the down position. On up, or on a cancel after a stored down, it checks three
 * cases in order. First, a near-stationary tap fires fallbackData when clicks are enabled. Second,
 * a zero threshold fires the main action at once. Third, the distance along the configured
 * direction is compared with the threshold. The main action goes through performClick, which
 * respects the remaining click count and the clickable flag that startCooldown clears. When
 * recording is on, gestures that fall short are replayed to the root view by TouchEventRecorder,
 * and replayed events are ignored here.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.util.strings.codec.decode.TextDecoder;
import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.UnitUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TouchGesture {
    private AnimationNode fallbackData;
    private AnimationNode data;
    private String direction;
    /**
     * Float.MIN_VALUE marks that no down has been seen; it is the smallest positive float, not the
     * most negative one.
     */
    private float startX = Float.MIN_VALUE;
    private float startY = Float.MIN_VALUE;
    private Context context;
    private int moveSlop = 0;
    private boolean clickEnabled;
    private boolean recordTouches;
    private TouchEventRecorder recorder;
    /**
     * Integer.MAX_VALUE means unlimited; any other value is decremented once per action fired
     * through performClick.
     */
    private int clickLimit = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means no cooldown, and startCooldown then does nothing.
     */
    private int delayMs = Integer.MAX_VALUE;
    /**
     * Starts true. The cooldown runnable is the only code that changes it, setting it to false,
     * and nothing sets it back.
     */
    private AtomicBoolean clickable = new AtomicBoolean(true);

    public TouchGesture(Context context, AnimationNode data, AnimationNode fallbackData, boolean clickEnabled, boolean recordTouches) {
        this.context = context;
        this.data = data;
        this.fallbackData = fallbackData;
        this.clickEnabled = clickEnabled;
        this.recordTouches = recordTouches;
        init();
    }

    /**
     * This constructor leaves fallbackData null, so a tap with clickEnabled passes null to the
     * observer.
     */
    public TouchGesture(Context context, AnimationNode data, boolean clickEnabled, boolean recordTouches) {
        this.context = context;
        this.data = data;
        this.clickEnabled = clickEnabled;
        this.recordTouches = recordTouches;
        init();
    }

    /**
     * The recorder is created before the null check, so recording works even without data. With no
     * data, the threshold stays 0 and both limits stay at Integer.MAX_VALUE.
     */
    private void init() {
        if (recordTouches) {
            recorder = new TouchEventRecorder();
        }
        if (data == null) return;
        moveSlop = data.getJson().optInt(StringDecoder.decode(new byte[]{}, 215));
        direction = data.getJson().optString(TextDecoder.decode(new byte[]{}, 71));
        this.clickLimit = data.getJson().optInt(StringDecoder.decode(new byte[]{}, 153), Integer.MAX_VALUE);
        this.delayMs = data.getJson().optInt(StringDecoder.decode(new byte[]{}, 245), Integer.MAX_VALUE);
        clickable.get();
    }

    public void reset() {
        startX = Float.MIN_VALUE;
        startY = Float.MIN_VALUE;
    }

    /**
     * After delayMs, clickable becomes false for good, so performClick then skips the action and
     * replays the recorded touches instead.
     */
    public void startCooldown() {
        if (delayMs == Integer.MAX_VALUE) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getClickable(TouchGesture.this).set(false);
            }
        }, delayMs);
    }

    /**
     * Returns false for events that came from a replay, for a cancel with no stored down, and for
     * a release that moved less than the threshold; every other event, including ACTION_MOVE, is
     * reported as consumed.
     */
    public boolean onTouch(ViewObserver viewObserver, BaseComponentView baseComponentView, MotionEvent motionEvent, boolean thisClickable) {
        if (recorder != null) {
            final boolean dispatched = recorder.isDispatched(motionEvent);
            if (dispatched) {
                return false;
            }
            recorder.record(baseComponentView, motionEvent);
        }
        boolean isConsumer = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x1 = motionEvent.getX();
                float y1 = motionEvent.getY();
                startX = x1;
                startY = y1;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (startX == Float.MIN_VALUE || startY == Float.MIN_VALUE) {
                    return false;
                }
                // a cancel after a recorded down is handled like an up
            case MotionEvent.ACTION_UP:
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                if (clickEnabled) {
                    // A tap is a release within 10 px of the down point on both axes: down at (50,
                    // 50) and up at (58, 45) qualifies. It goes straight to the observer with
                    // fallbackData, bypassing the click limit and the cooldown.
                    final boolean x2 = Math.abs(x - startX) <= 10;
                    final boolean y2 = Math.abs(y - startY) <= 10;
                    if (x2 && y2 && viewObserver != null) {
                        reset();
                        viewObserver.onAction(fallbackData, baseComponentView, baseComponentView);
                        return true;
                    }
                }
                // A threshold of 0 means any release that was not a tap fires the main action
                // through performClick.
                if (moveSlop == 0 && viewObserver != null) {
                    reset();
                    performClick(viewObserver, data, baseComponentView);
                    return true;
                }

                // Distances are converted to dp so they compare with the JSON threshold. For three
                // direction values the signed distance along one axis is used, negated for two of
                // them. Otherwise the straight-line length is used: dx 30 dp and dy 40 dp give 50.
                int dis = UnitUtils.pxToDp(context, x - startX);
                int disy = UnitUtils.pxToDp(context, y - startY);
                if (TextUtils.equals(direction, StringDecoder.decode(new byte[]{}, 196))) {
                    dis = -disy;
                } else if (TextUtils.equals(direction, StringDecoder.decode(new byte[]{}, 132))) {
                    dis = disy;
                } else if (TextUtils.equals(direction, StringDecoder.decode(new byte[]{}, 28))) {
                    dis = -dis;
                } else if (TextUtils.equals(direction, StringDecoder.decode(new byte[]{}, 0))) {
                    // horizontal distance is used as measured
                } else {
                    double temp;
                    temp = Math.pow(dis, 2);
                    temp += Math.pow(disy, 2);
                    dis = (int) Math.abs(Math.sqrt(temp));
                }

                // A short move resets the start point, hands the recorded events back to the view
                // tree and reports the event as not consumed.
                if (dis < moveSlop) {
                    reset();
                    flushRecorder(baseComponentView);
                    isConsumer = false;
                } else if (viewObserver != null) {
                    reset();
                    performClick(viewObserver, data, baseComponentView);
                } else {
                    reset();
                }

            // The up branch falls through to here, where it only breaks, so isConsumer keeps the
            // value chosen above.
            default:
                break;

        }
        return isConsumer;

    }

    private void flushRecorder(BaseComponentView baseComponentView) {
        if (recorder != null) {
            recorder.replay(baseComponentView);
        }
    }

    private void performClick(ViewObserver viewObserver2, AnimationNode data2, BaseComponentView baseComponentView2) {
        // When the click limit has reached 0 or the cooldown has cleared clickable, the action is
        // skipped. The recorded touches are replayed instead, so they reach the views underneath.
        if (clickLimit <= 0) {
            flushRecorder(baseComponentView2);
            return;
        }
        if (!clickable.get()) {
            flushRecorder(baseComponentView2);
            return;
        }
        viewObserver2.onAction(data2, baseComponentView2, baseComponentView2);
        if (clickLimit != Integer.MAX_VALUE) {
            clickLimit--;
        }
    }

    public static AtomicBoolean getClickable(TouchGesture touchGesture) {
        return touchGesture.clickable;
    }
}
